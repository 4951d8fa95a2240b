/*
 * User adapter whose constructor initializes DianxinSDK, and thus EgamePay, with U8SDK's params;
 * each call afterwards forwards to DianxinSDK with the stored activity.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class DianxinUser extends U8UserAdapter {

	/**
	 * Only exit and showAccountCenter are reported as supported, though login and the other calls
	 * still forward.
	 */
	private String[] supportedMethods = {"exit","showAccountCenter"};
	private Activity context = null;

	public DianxinUser(Activity activity) {
		this.context = activity;
		DianxinSDK.getInstance().initSDK(context, U8SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		DianxinSDK.getInstance().login(context);
	}

	@Override
	public void switchLogin() {
		/**调用游戏的切换账号方法**/
		DianxinSDK.getInstance().switchLogin();
	}

	@Override
	public boolean showAccountCenter() {
		DianxinSDK.getInstance().showUserCenter();
		return false;
	}

	@Override
	public void logout() {
		DianxinSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		DianxinSDK.getInstance().submitGameData(extraData);
	}

	@Override
	public void exit() {
		DianxinSDK.getInstance().exit(context);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods,method);
	}
}
