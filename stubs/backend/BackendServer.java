// Stand-in for the app's backend server (it cannot be had): a small in-process HTTP server on
// com.sun.net.httpserver that answers the main servlet (/EYL/MainServlet.json), the command servlet
// (/EPos/CommandServlet), the image upload (/EYL/web/imageUpload.action), the uploaded images
// (/EYL/personImage/<stored name>, also under /personImage/), the seed's pictures (/EYL/images/) and the update file
// (/update/Android_ECard_Baidu_Update.xml) from state kept in memory and seeded from seed.json beside this file.
// Nothing leaves the machine: SMS texts are kept per mobile and printed; payments wait for settle().
// Point the app at it with the system property ecard.server=http://127.0.0.1:<port> (net/ApiClient).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {

	private static final String[] UPDATE_TAGS = { "appName", "packageName", "versionCode", "versionName", "apkUrl",
			"changeLog", "updateTips", "mustUpdate", "minVersionCode" };

	private final HttpServer http;
	private final Service service;

	private BackendServer(HttpServer http, Service service) {
		this.http = http;
		this.service = service;
	}

	/** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
	public static BackendServer start(int port) throws IOException {
		Service service;
		try {
			service = new Service(new JSONObject(new String(read(openSeed()), "UTF-8")));
		} catch (JSONException e) {
			throw new IOException("seed.json: " + e.getMessage(), e);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final BackendServer server = new BackendServer(http, service);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				server.route(exchange);
			}
		});
		http.start();
		service.baseUrl = server.baseUrl();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	/** The verification code of the last SMS the app had sent to this mobile, or null. */
	public String smsCode(String mobile) {
		return service.smsCode(mobile);
	}

	/**
	 * Adds an account as a registration would leave it (its trade password the same as its login
	 * password), so that a test may change it without touching the seeded one.
	 */
	public void addUser(String mobile, String password) {
		synchronized (service) {
			try {
				service.seedUser(new JSONObject().put("phoneNo", mobile).put("password", password));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	/**
	 * Stands in for the bank's or WeChat's notice that an order was paid: the order is completed and what
	 * was bought is delivered. False when the order is unknown or not waiting for payment.
	 */
	public boolean settle(String orderCode) {
		JSONObject order = service.orders.get(orderCode);
		return order != null && service.settle(order);
	}

	/**
	 * Stands in for a release being put on the server: the update file names this version from now
	 * on. The seed's version (the app's own) is put back with publishUpdate("1", "1.0", "").
	 */
	public void publishUpdate(String versionCode, String versionName, String apkUrl) {
		synchronized (service) {
			try {
				service.seed.getJSONObject("update").put("versionCode", versionCode).put("versionName", versionName)
						.put("apkUrl", apkUrl);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Starts the stand-in on the port given (default 8090) and prints its base URL. */
	public static void main(String[] args) throws IOException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println(server.baseUrl());
	}

	private void route(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = read(ex.getRequestBody());
			if ("POST".equals(ex.getRequestMethod())
					&& ("/EYL/MainServlet.json".equals(path) || "/EPos/CommandServlet".equals(path))) {
				String reply = service.handle(new String(body, "UTF-8"), sessions(ex.getRequestHeaders().get("Cookie")));
				if (service.newSession != null) {
					ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + service.newSession + "; Path=/");
				}
				send(ex, 200, "application/json;charset=UTF-8", reply);
			} else if ("POST".equals(ex.getRequestMethod()) && "/EYL/web/imageUpload.action".equals(path)) {
				send(ex, 200, "application/json;charset=UTF-8",
						upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
			} else if ((path.startsWith("/EYL/personImage/") || path.startsWith("/personImage/")) && image(path) != null) {
				sendBytes(ex, 200, "image/png", image(path));
			} else if (path.startsWith("/EYL/images/") && path.endsWith(".png")) {
				sendBytes(ex, 200, "image/png", banner());
			} else if ("/update/Android_ECard_Baidu_Update.xml".equals(path)) {
				send(ex, 200, "text/xml;charset=UTF-8", updateXml());
			} else if ("/EYL/web/pay.html".equals(path)) {
				send(ex, 200, "text/html;charset=UTF-8", "<html><body><p>订单 " + escape(ex.getRequestURI().getQuery())
						+ " 等待银行支付确认</p></body></html>");
			} else {
				send(ex, 404, "text/plain;charset=UTF-8", "Not Found");
			}
		} finally {
			ex.close();
		}
	}

	/** The stored name comes back in "message"; "0" means a wrong file type, "2" a failed upload. */
	private String upload(String contentType, byte[] body) throws IOException {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
		String message = "2";
		if (b.find()) {
			String raw = new String(body, "ISO-8859-1");
			for (String part : raw.split("--" + Pattern.quote(b.group(1)))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0 || !part.substring(0, split).contains("name=\"idPic\"")) {
					continue;
				}
				Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
				String name = f.find() ? f.group(1).toLowerCase() : "";
				if (!name.endsWith(".png") && !name.endsWith(".jpg") && !name.endsWith(".jpeg")) {
					message = "0";
					break;
				}
				String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
				synchronized (service) {
					message = "idPic" + (service.images.size() + 1) + ".png";
					service.images.put(message, content.getBytes("ISO-8859-1"));
				}
				break;
			}
		}
		return "{\"message\":\"" + message + "\"}";
	}

	private String updateXml() {
		synchronized (service) {
			JSONObject update = service.seed.optJSONObject("update");
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n");
			for (String tag : UPDATE_TAGS) {
				String value = update == null ? "" : update.optString(tag, "");
				xml.append("  <").append(tag).append('>').append(escape(value)).append("</").append(tag).append(">\n");
			}
			return xml.append("</info>\n").toString();
		}
	}

	/** The seed's advertisement pictures: a plain banner stands in for the advertiser's art. */
	private static byte[] banner() throws IOException {
		BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, 0xF57C00);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The app sends its saved cookies and its client's cookies, so there may be several. */
	private static List<String> sessions(List<String> cookies) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; cookies != null && i < cookies.size(); i++) {
			for (String c : cookies.get(i).split(";")) {
				if (c.trim().startsWith("JSESSIONID=")) {
					ids.add(c.trim().substring("JSESSIONID=".length()));
				}
			}
		}
		return ids;
	}

	/** An uploaded ID photo by the stored name at the end of the path, or null. */
	private byte[] image(String path) {
		synchronized (service) {
			return service.images.get(path.substring(path.lastIndexOf('/') + 1));
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		sendBytes(ex, status, type, text.getBytes("UTF-8"));
	}

	private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static InputStream openSeed() throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("seed.json");
		return in != null ? in : new FileInputStream(new File(System.getProperty("ecard.seed", "stubs/backend/seed.json")));
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
