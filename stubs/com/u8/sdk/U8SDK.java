// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

import android.app.Activity;

/**
 * The framework's one shared instance: holds the game's activity and SDK parameters, keeps the
 * channel's activity callback and hands each pay result on to the game.
 */
public class U8SDK {

	public interface PayListener {
		void onPayResult(PayResult result);
	}

	private static U8SDK instance = null;
	private Activity context;
	private SDKParams sdkParams = new SDKParams();
	private IActivityCallback activityCallback;
	private PayListener payListener;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void init(Activity context, PayListener payListener) {
		this.context = context;
		this.payListener = payListener;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setActivityCallback(IActivityCallback callback) {
		this.activityCallback = callback;
	}

	public void onPayResult(PayResult result) {
		if (payListener != null) {
			payListener.onPayResult(result);
		}
	}
}
