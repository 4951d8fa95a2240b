// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

public interface IPay {

	boolean isSupportMethod(String method);

	void pay(PayParams data);
}
