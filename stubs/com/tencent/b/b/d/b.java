// Stand-in for the WeChat SDK's base response (com.tencent.b.b.d.b, a shortened name): field a is
// the error code (0 success), method a() the response type.
package com.tencent.b.b.d;

public abstract class b {
	public int a;

	public abstract int a();
}
