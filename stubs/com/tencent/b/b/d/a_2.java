// Stand-in for the WeChat SDK's base request (com.tencent.b.b.d.a_2, a shortened name).
package com.tencent.b.b.d;

public abstract class a_2 {
}
