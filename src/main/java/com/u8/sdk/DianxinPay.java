/*
 * Payment adapter that reports support only for "pay" and hands each pay call, with the activity
 * given at construction, to the shared DianxinSDK instance.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class DianxinPay implements IPay {
	
	private Activity context = null;
	private String[] supportedMethods = {"pay"};

	public DianxinPay(Activity activity){
		this.context = activity;
	}
	@Override
	public boolean isSupportMethod(String method){
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void pay(PayParams data) {
		DianxinSDK.getInstance().pay(context, data);
	}

}
