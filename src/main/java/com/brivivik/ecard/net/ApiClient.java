/*
 * Sends the app's HTTP requests and reduces each outcome to an ApiResult holding an int errorType
 * and a String errorMessage. The three JSON posts sign a timestamp, replay the stored push-alias
 * cookies as headers and, after a parsed 200 reply, rebuild that alias from the shared client's
 * cookie store. Successive calls therefore share both the lazily built Apache client and that
 * cookie string. fetchUpdateInfo uses the same client without signing, while uploadImage goes
 * through a separate lazily built OkHttp client. Every public request method holds a partial wake
 * lock for its whole run and checks connectivity before any network I/O, reporting errorType 1
 * when offline.
 */
package com.brivivik.ecard.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.SSLSessionCache;
import android.os.PowerManager;
import android.text.TextUtils;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.FileLogger;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * The base host comes from the system property ecard.server, read once when the class loads,
	 * so setting the property later does not change this URL.
	 */
	private static String mainServletUrl = System.getProperty("ecard.server", "https://www.service.example") + "/EYL/MainServlet.json";
	/**
	 * Built the same way as mainServletUrl; postCommand is the only method here that posts to it.
	 */
	private static String commandServletUrl = System.getProperty("ecard.server", "https://www.service.example") + "/EPos/CommandServlet";
	
	/**
	 * Created on first use by getHttpClient and shared by both main-servlet posts, postCommand and
	 * fetchUpdateInfo; its cookie store keeps cookies across those calls.
	 */
	private static DefaultHttpClient httpClient;
	/**
	 * Created on first use by getOkHttpClient; within this class only uploadImage sends through
	 * it.
	 */
	private static OkHttpClient okHttpClient;
	
	/**
	 * Content type given to the file part that uploadImage sends.
	 */
	private static final MediaType pngMediaType = MediaType.parse("image/png");
	
	@Override
	protected void finalize() throws Throwable {
		
		super.finalize();
	}

	/**
	 * On HTTP 200 the reply must be JSON with a "header" object: errorType takes header.errorCode,
	 * and errorMessage takes the top-level "body" string when that code is 0, or header.errorMsg
	 * otherwise. Any other status becomes errorType itself, e.g. 500 gives errorType 500 and a
	 * message of "500 " plus the server's reason phrase. Exceptions map to 1 for I/O, 2 for
	 * encoding, 3 for protocol and 4 for parse or JSON failures.
	 */
	public static ApiResult postMainServlet(Context context, JSONObject content) {
		
		ApiResult apiResult = new ApiResult();
		
		// The partial wake lock keeps the CPU running during the blocking request; both the
		// finally block and the offline branch release it, so every exit path lets it go.
		PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);  
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HttpClient");  
		wl.acquire();
		
		// The check runs after the lock is taken, which is why the else branch must release the
		// lock itself.
		if (isNetworkAvailable(context)) {
	
			HttpClient client = getHttpClient(context);
			
			StringBuilder builder = new StringBuilder(mainServletUrl);			
		    HttpPost post = new HttpPost(builder.toString());
		    	    
		    // 添加 id, reqtimestamp, sign 数据
		    String reqtimestamp = CommonUtil.getTimestamp();
		    // The id is derived from the same timestamp that is sent in the reqtimestamp header,
		    // so both headers describe one request.
		    String id = CommonUtil.getRequestId(reqtimestamp);
		    // Left empty when nobody is logged in, so the signature then covers the timestamp
		    // alone.
		    String mobile = "";
		    if (ECardApplication.getInstance().isLoggedIn()) {
		    	mobile = ECardApplication.getInstance().getUserData().phoneNo;
		    }
		    
		    post.addHeader("id", id);
		    post.addHeader("reqtimestamp", reqtimestamp);
		    // The signed input is the phone number and the timestamp joined with no separator.
		    String sign = CryptoHelper.getInstance().sign(mobile+reqtimestamp);
		    post.addHeader("sign", sign);
		    
		    try {
	        	        
		        post.setEntity(new StringEntity(content.toString(), HTTP.UTF_8));
		        
		        // The alias holds "name=value" pairs joined by ";". For example, "a=1;b=2" becomes
		        // two separate Cookie headers, "a=1" and "b=2".
		        if (!TextUtils.isEmpty(ECardApplication.getInstance().getPushAlias())) {
		        	String[] aliases = ECardApplication.getInstance().getPushAlias().split(";");
		        	for (int i = 0; i < aliases.length; i++) {
		        		post.addHeader("Cookie", aliases[i]);
		        	}		        	
		        }
		        
		        // This call blocks the calling thread for up to the timeouts set in getHttpClient.
		        HttpResponse response = client.execute(post);
		        
		        int responeCode = response.getStatusLine().getStatusCode();
		        if ( responeCode == HttpStatus.SC_OK) {
		        	Header encoding = response.getFirstHeader("Content-Encoding");
		        	String body = null;
			        // The Content-Encoding check ignores case; gzip bodies are inflated by
			        // CommonUtil.readGzipStream, and any other body is read as text directly.
			        if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
			        	body = CommonUtil.readGzipStream(response.getEntity().getContent());
			        } else {
			        	body = EntityUtils.toString(response.getEntity());
			        }
		        	
					JSONObject jObj = new JSONObject(body);
					
					JSONObject header = jObj.getJSONObject("header");
					// errorType is set before errorMsg is read. If errorMsg is then missing, the
					// JSONException handler overwrites errorType with 4.
					apiResult.errorType = header.getInt("errorCode");
					if (apiResult.errorType == 0) {
						apiResult.errorMessage = jObj.getString("body");
					} else {
						apiResult.errorMessage = header.getString("errorMsg");
					}
					
					// get cookies
					List<Cookie> cookies = ((DefaultHttpClient)client).getCookieStore().getCookies();
					// Pairs are joined with ";" after every entry except the last, e.g. cookies
					// a=1 and b=2 give "a=1;b=2", the same format that the header loop above
					// splits.
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < cookies.size(); i++) {
						buffer.append(cookies.get(i).getName()+"="+cookies.get(i).getValue());
						if (i < cookies.size() - 1) {
							buffer.append(";");
						}
						
						FileLogger.logError("HttpClient", cookies.get(0).getName());						
					}
					
					// The alias is replaced only when the store held at least one cookie; an empty
					// store leaves the previous value in place.
					if (buffer.length() > 0) {
						((ECardApplication)context.getApplicationContext()).setPushAlias(buffer.toString());
					}
		        	
		        } else {
		        	apiResult.errorType = responeCode;
		        	apiResult.errorMessage = responeCode + " " + response.getStatusLine().getReasonPhrase();
		        	// Consuming the unread entity hands the connection back to the pooling
		        	// manager; otherwise it would stay leased.
		        	if (response.getEntity() != null) response.getEntity().consumeContent();
		        }   	    
		    } catch (UnsupportedEncodingException e) {
		    	apiResult.errorType = 2;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ClientProtocolException e) {
		    	apiResult.errorType = 3;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ParseException e) {
		    	apiResult.errorType = 4;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (IOException e) {
		    	// Timeouts and connection failures land here and share errorType 1 with the
		    	// offline case.
		    	apiResult.errorType = 1;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (JSONException e) {
		    	apiResult.errorType = 4;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
			} catch (Exception e) {
				 e.printStackTrace();
			} finally {
				if (wl != null && wl.isHeld()) {
					wl.release();
				}
			}
		} else {
			// The message is the app's localized network-unavailable string.
			apiResult.errorType = 1;
			apiResult.errorMessage = context.getString(R.string.network_is_unavailable);
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
		}
		
		return apiResult;
    }
	
	/**
	 * Uses the same URL, headers, cookie replay, cookie rebuild and result mapping as
	 * postMainServlet, step for step, so a change to one of these methods needs the same change in
	 * the other.
	 */
	public static ApiResult postMainServletRetry(Context context, JSONObject content) {
		
		ApiResult apiResult = new ApiResult();
		
		PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);  
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HttpClient");  
		wl.acquire();
		
		if (isNetworkAvailable(context)) {
			
			HttpClient client = getHttpClient(context);
			
			StringBuilder builder = new StringBuilder(mainServletUrl);			
		    HttpPost post = new HttpPost(builder.toString());
		    	    
		    // 添加 id, reqtimestamp, sign 数据
		    String reqtimestamp = CommonUtil.getTimestamp();
		    String id = CommonUtil.getRequestId(reqtimestamp);
		    String mobile = "";
		    if (ECardApplication.getInstance().isLoggedIn()) {
		    	mobile = ECardApplication.getInstance().getUserData().phoneNo;
		    }
		    
		    post.addHeader("id", id);
		    post.addHeader("reqtimestamp", reqtimestamp);
		    String sign = CryptoHelper.getInstance().sign(mobile+reqtimestamp);
		    post.addHeader("sign", sign);
		    
		    try {
		        
		        post.setEntity(new StringEntity(content.toString(), HTTP.UTF_8));
		        
		        if (!TextUtils.isEmpty(ECardApplication.getInstance().getPushAlias())) {
		        	String[] aliases = ECardApplication.getInstance().getPushAlias().split(";");
		        	for (int i = 0; i < aliases.length; i++) {
		        		post.addHeader("Cookie", aliases[i]);
		        	}		        	
		        }		        
		        
		        // Like postMainServlet, this makes a single execute call on the shared client.
		        HttpResponse response = client.execute(post);
		        
		        int responeCode = response.getStatusLine().getStatusCode();
		        if (responeCode == HttpStatus.SC_OK) {
		        	Header encoding = response.getFirstHeader("Content-Encoding");
		        	String body = null;
			        if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
			        	body = CommonUtil.readGzipStream(response.getEntity().getContent());
			        } else {
			        	body = EntityUtils.toString(response.getEntity());
			        }
		        	
					JSONObject jObj = new JSONObject(body);
					
					JSONObject header = jObj.getJSONObject("header");
					apiResult.errorType = header.getInt("errorCode");
					if (apiResult.errorType == 0) {
						apiResult.errorMessage = jObj.getString("body");
					} else {
						apiResult.errorMessage = header.getString("errorMsg");
					}
					
					// get cookies
					List<Cookie> cookies = ((DefaultHttpClient)client).getCookieStore().getCookies();
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < cookies.size(); i++) {
						buffer.append(cookies.get(i).getName()+"="+cookies.get(i).getValue());
						if (i < cookies.size() - 1) {
							buffer.append(";");
						}
						
						FileLogger.logError("HttpClient", cookies.get(0).getName());						
					}
					
					if (buffer.length() > 0) {
						((ECardApplication)context.getApplicationContext()).setPushAlias(buffer.toString());
					}
		        	
		        } else {
		        	apiResult.errorType = responeCode;
		        	apiResult.errorMessage = responeCode + " " + response.getStatusLine().getReasonPhrase();
		        	if (response.getEntity() != null) response.getEntity().consumeContent();
		        }		        
		    } catch (UnsupportedEncodingException e) {
		    	apiResult.errorType = 2;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ClientProtocolException e) {
		    	apiResult.errorType = 3;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ParseException e) {
		    	apiResult.errorType = 4;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (IOException e) {
		    	apiResult.errorType = 1;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (JSONException e) {
		    	apiResult.errorType = 4;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
			} catch (Exception e) {
				 e.printStackTrace();
			} finally {
				if (wl != null && wl.isHeld()) {
					wl.release();
				}
			}
		} else {
			apiResult.errorType = 1;
			apiResult.errorMessage = context.getString(R.string.network_is_unavailable);
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
		}
		
		return apiResult;
	}
	
	/**
	 * Follows postMainServlet exactly except that the target is commandServletUrl; replies must
	 * carry the same header/body JSON shape.
	 */
	public static ApiResult postCommand(Context context, JSONObject content) {
		
		ApiResult apiResult = new ApiResult();
		
		PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);  
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HttpClient");  
		wl.acquire();
		
		if (isNetworkAvailable(context)) {
	
			HttpClient client = getHttpClient(context);
			
			StringBuilder builder = new StringBuilder(commandServletUrl);			
		    HttpPost post = new HttpPost(builder.toString());
		    	    
		    // 添加 id, reqtimestamp, sign 数据
		    String reqtimestamp = CommonUtil.getTimestamp();
		    String id = CommonUtil.getRequestId(reqtimestamp);
		    String mobile = "";
		    if (ECardApplication.getInstance().isLoggedIn()) {
		    	mobile = ECardApplication.getInstance().getUserData().phoneNo;
		    }
		    
		    post.addHeader("id", id);
		    post.addHeader("reqtimestamp", reqtimestamp);
		    String sign = CryptoHelper.getInstance().sign(mobile+reqtimestamp);
		    post.addHeader("sign", sign);
		    
		    try {
	        	        
		        post.setEntity(new StringEntity(content.toString(), HTTP.UTF_8));
		        
		        if (!TextUtils.isEmpty(ECardApplication.getInstance().getPushAlias())) {
		        	String[] aliases = ECardApplication.getInstance().getPushAlias().split(";");
		        	for (int i = 0; i < aliases.length; i++) {
		        		post.addHeader("Cookie", aliases[i]);
		        	}		        	
		        }
		        
		        HttpResponse response = client.execute(post);
		        
		        int responeCode = response.getStatusLine().getStatusCode();
		        if ( responeCode == HttpStatus.SC_OK) {
		        	Header encoding = response.getFirstHeader("Content-Encoding");
		        	String body = null;
			        if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
			        	body = CommonUtil.readGzipStream(response.getEntity().getContent());
			        } else {
			        	body = EntityUtils.toString(response.getEntity());
			        }
		        	
					JSONObject jObj = new JSONObject(body);
					
					JSONObject header = jObj.getJSONObject("header");
					apiResult.errorType = header.getInt("errorCode");
					if (apiResult.errorType == 0) {
						apiResult.errorMessage = jObj.getString("body");
					} else {
						apiResult.errorMessage = header.getString("errorMsg");
					}
					
					// get cookies
					List<Cookie> cookies = ((DefaultHttpClient)client).getCookieStore().getCookies();
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < cookies.size(); i++) {
						buffer.append(cookies.get(i).getName()+"="+cookies.get(i).getValue());
						if (i < cookies.size() - 1) {
							buffer.append(";");
						}
						
						FileLogger.logError("HttpClient", cookies.get(0).getName());						
					}
					
					if (buffer.length() > 0) {
						((ECardApplication)context.getApplicationContext()).setPushAlias(buffer.toString());
					}
		        	
		        } else {
		        	apiResult.errorType = responeCode;
		        	apiResult.errorMessage = responeCode + " " + response.getStatusLine().getReasonPhrase();
		        	if (response.getEntity() != null) response.getEntity().consumeContent();
		        }   	    
		    } catch (UnsupportedEncodingException e) {
		    	apiResult.errorType = 2;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ClientProtocolException e) {
		    	apiResult.errorType = 3;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ParseException e) {
		    	apiResult.errorType = 4;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (IOException e) {
		    	apiResult.errorType = 1;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (JSONException e) {
		    	apiResult.errorType = 4;
		    	apiResult.errorMessage = e.getMessage();
		    	e.printStackTrace();
			} catch (Exception e) {
				 e.printStackTrace();
			} finally {
				if (wl != null && wl.isHeld()) {
					wl.release();
				}
			}
		} else {
			apiResult.errorType = 1;
			apiResult.errorMessage = context.getString(R.string.network_is_unavailable);
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
		}
		
		return apiResult;
    }
	
	/**
	 * Plain GET with no id, timestamp or sign headers and no alias replay. On 200, errorType is 0
	 * and errorMessage holds the raw body text, left for the caller to parse. No JSON is parsed
	 * here, so there is no JSONException case.
	 */
	public static ApiResult fetchUpdateInfo(Context context) {
		
		ApiResult result = new ApiResult();
		
		PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);  
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HttpClient");  
		wl.acquire();
		
		if (isNetworkAvailable(context)) {
	
			HttpClient client = getHttpClient(context);
			
			// Unlike the static servlet URLs, this URL reads the system property on every call.
			StringBuilder builder = new StringBuilder(System.getProperty("ecard.server", "https://www.service.example") + "/update/Android_ECard_Baidu_Update.xml");			
		    HttpGet httpGet = new HttpGet(builder.toString());
		    
		    try {

		        HttpResponse response = client.execute(httpGet);
		        int responeCode = response.getStatusLine().getStatusCode();
		        if (responeCode == HttpStatus.SC_OK) {
		        	
		        	Header encoding = response.getFirstHeader("Content-Encoding");
		        	String body = null;
			        if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
			        	body = CommonUtil.readGzipStream(response.getEntity().getContent());
			        } else {
			        	body = EntityUtils.toString(response.getEntity());
			        }

					result.errorType = 0;
					result.errorMessage = body;
		        	
		        } else {
		        	result.errorType = responeCode;
		        	result.errorMessage = responeCode + " " + response.getStatusLine().getReasonPhrase();
		        	// Only failed replies are consumed here; on 200 the body has already been read
		        	// in full.
		        	if (response.getEntity() != null) response.getEntity().consumeContent();
		        }		        
		    } catch (UnsupportedEncodingException e) {
		    	result.errorType = 2;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ClientProtocolException e) {
		    	result.errorType = 3;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ParseException e) {
		    	result.errorType = 4;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (IOException e) {
		    	result.errorType = 1;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
			} catch (Exception e) {
				 e.printStackTrace();
			} finally {
				if (wl != null && wl.isHeld()) {
					wl.release();
				}
			}
		} else {
			result.errorType = 1;
			result.errorMessage = context.getString(R.string.network_is_unavailable);
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
		}
		
		return result;
    }
	
	/**
	 * Sends a multipart form POST with the file in the part "idPic" under its own name, with no
	 * signing headers and no alias cookies. The reply must be JSON, and its "message" field
	 * decides the result, as traced below.
	 */
	public static ApiResult uploadImage(Context context, File imageFile) {
		
		ApiResult result = new ApiResult();
		
		PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);  
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HttpClient");  
		wl.acquire();
		
		if (isNetworkAvailable(context)) {
					
			StringBuilder builder = new StringBuilder(System.getProperty("ecard.server", "https://www.service.example") + "/EYL/web/imageUpload.action");			

			// OkHttp manages its own connections and cookies, apart from the Apache client and its
			// store.
			OkHttpClient client = getOkHttpClient();
		    
		    try {
		    	
		    	RequestBody body = new MultipartBuilder()
		           .type(MultipartBuilder.FORM)
		           .addFormDataPart("idPic", imageFile.getName(),
		                 RequestBody.create(pngMediaType, imageFile)).build();
		    	
		    	Request request = new Request.Builder()
		           .url(builder.toString())
		           .post(body)
		           .build();
		    	
		       // The HTTP status is not examined; a reply body that is not JSON makes the next
		       // line throw, and the general handler turns that into errorType 4.
		       Response response = client.newCall(request).execute();
		       JSONObject obj = new JSONObject(response.body().string());
			   String message = null;
			   // isNull is true both when "message" is absent and when it is JSON null; both cases
			   // fall through to the errorType 3 branch below.
			   if (obj.isNull("message")) {
				   message = null;
			   } else {
				   message = obj.getString("message");
			   }
	           
			   if (message != null && !"".equals(message)) {
				   // The codes "0" and "2" are compared as exact strings, and both give errorType
				   // -1 with a fixed message.
				   if ("0".equals(message)) {
					   result.errorType = -1;
					   result.errorMessage = "上传图片格式错误!";
				   } else if ("2".equals(message)) {
					   result.errorType = -1;
					   result.errorMessage = "上传图片失败!";
				   } else if (message.endsWith("jpg") || message.endsWith("png")) {
					   result.errorType = 0;
					   result.errorMessage = message;;
				   } else {
					   result.errorType = 3;
					   result.errorMessage = message;
				   }
			   } else {
				   	result.errorType = 3;
				   	result.errorMessage = "服务器返回数据有误!";
			   }
	           	           
		    } catch (UnsupportedEncodingException e) {
		    	result.errorType = 2;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ClientProtocolException e) {
		    	result.errorType = 3;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (ParseException e) {
		    	result.errorType = 4;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (IOException e) {
		    	result.errorType = 1;
		    	result.errorMessage = e.getMessage();
		    	e.printStackTrace();
		    } catch (Exception e) {
		    	result.errorType = 4;
		    	result.errorMessage = e.getMessage();
		    	 e.printStackTrace();
			} finally {
				if (wl != null && wl.isHeld()) {
					wl.release();
				}
			}
		} else {
			result.errorType = 1;
			result.errorMessage = context.getString(R.string.network_is_unavailable);
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
		}
		
		return result;
    }
	
	/**
	 * Builds a default OkHttpClient on the first call and returns that same instance afterwards.
	 */
	public static OkHttpClient getOkHttpClient() {
		
		if (okHttpClient == null) {
			okHttpClient = new OkHttpClient();
		}
		
		return okHttpClient;
	}
	
	/**
	 * Builds the shared client once, with 60-second connect, read and pool-wait timeouts, an 8 KB
	 * socket buffer, a fixed user agent, and http on port 80 and https on port 443. If building
	 * throws, a plain DefaultHttpClient is returned for that call only and is not stored, so the
	 * next call tries again; that fallback client has its own empty cookie store.
	 */
	private static DefaultHttpClient getHttpClient(Context context) {
		
		if (httpClient == null) {
			
			try {
				
	    	    SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
	    	    sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		
		        HttpParams params = new BasicHttpParams();
		        // Pooled connections are reused without first checking whether the server has
		        // closed them.
		        HttpConnectionParams.setStaleCheckingEnabled(params, false);
		        HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
		        HttpConnectionParams.setSoTimeout(params, 60 * 1000);
		        HttpConnectionParams.setSocketBufferSize(params, 8192);
		        // With redirects off, a 3xx reply comes back unchanged and takes the non-200
		        // branch, e.g. errorType 302.
		        HttpClientParams.setRedirecting(params, false);
		        HttpProtocolParams.setUseExpectContinue(params, true);
		        // This is the longest wait, in milliseconds, for a free pooled connection.
		        ConnManagerParams.setTimeout(params, 60000);
		        if (context != null) {
		        	SSLSessionCache sslSessionCache = new SSLSessionCache(context);
		        }
		        HttpProtocolParams.setUserAgent(params, "android/client");

		        SchemeRegistry schemeRegistry = new SchemeRegistry();
		        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		        schemeRegistry.register(new Scheme("https", sf, 443));

		        // The thread-safe manager lets several threads run requests through the one shared
		        // client at the same time.
		        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		        
		        httpClient = new DefaultHttpClient(manager, params);
			} catch (Exception e) {
				e.printStackTrace();
				
				return new DefaultHttpClient();
			}
	        
		}
		return httpClient;
    }
	
	/**
	 * Returns true only when there is an active network of type Wi-Fi or mobile; any other type,
	 * or no active network, gives false. It does not check that the server can be reached.
	 */
	public static Boolean isNetworkAvailable(Context context){  
	      
	    ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);  
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();		    
	    if(networkInfo == null)
	    {
	        return false;	        
	    } 
	    else if ( ( networkInfo.getType() == ConnectivityManager.TYPE_WIFI ) || ( networkInfo.getType()==ConnectivityManager.TYPE_MOBILE ) )
	    {
	        return true;
	    }
	    else 
	    {
	    	return false;
	    }
	}
}
