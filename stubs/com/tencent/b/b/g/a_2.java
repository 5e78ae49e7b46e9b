// Stand-in for the WeChat SDK's pay request (com.tencent.b.b.g.a_2, a shortened name): c app id,
// d partner id, e prepay id, f nonce, g timestamp, h package, i sign, j extra data given back in
// the response.
package com.tencent.b.b.g;

public class a_2 extends com.tencent.b.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
}
