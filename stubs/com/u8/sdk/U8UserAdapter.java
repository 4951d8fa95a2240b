// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

/** What a channel's user plugin offers the game. */
public abstract class U8UserAdapter {

	public abstract void login();

	public abstract void switchLogin();

	public abstract boolean showAccountCenter();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void exit();

	public abstract boolean isSupportMethod(String method);
}
