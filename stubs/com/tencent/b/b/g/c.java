// Stand-in for the WeChat SDK's pay response (com.tencent.b.b.g.c, a shortened name): type 5; g is
// the extra data of the request.
package com.tencent.b.b.g;

public class c extends com.tencent.b.b.d.b {
	public static final int TYPE = 5;

	public String g;

	@Override
	public int a() {
		return TYPE;
	}
}
