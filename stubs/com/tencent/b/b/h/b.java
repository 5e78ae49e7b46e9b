// Stand-in for the WeChat SDK's event handler (com.tencent.b.b.h.b, a shortened name): a(req) for
// a request from WeChat, a(resp) for the answer to one of the app's requests.
package com.tencent.b.b.h;

public interface b {
	void a(com.tencent.b.b.d.a_2 req);

	void a(com.tencent.b.b.d.b resp);
}
