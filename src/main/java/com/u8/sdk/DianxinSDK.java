/*
 * Bridges the U8 layer to the EgamePay library. initSDK saves the params, initializes EgamePay and
 * registers a callback whose methods are all empty. pay reads the item code "dx_code" from the
 * request's JSON extension, calls EgamePay.pay on the UI thread, and turns each outcome into a
 * PayResult passed to U8SDK.onPayResult. exit shows EgamePay's exit prompt; login, switchLogin,
 * logout and submitGameData do nothing.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DianxinSDK {

	/**
	 * Created lazily on the first getInstance call and shared by DianxinPay and DianxinUser.
	 */
	private static DianxinSDK instance = null;
	private SDKParams sdk_info;
	private String TAG = "TemplateSDK.java";

	/**
	 * SDK共用Activity Callback
	 */
	private IActivityCallback mActivityCallback = new IActivityCallback() {
		@Override
		public void onCreate() {
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onPause() {
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onNewIntent(Intent data) {
		}

		@Override
		public void onStop() {
		}

		@Override
		public void onDestroy() {
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		}

		@Override
		public void onRestart() {
		}

		@Override
		public void onBackPressed() {
		}
	};

	
	private DianxinSDK() {
	}

	public static DianxinSDK getInstance() {
		if (instance == null) {
			instance = new DianxinSDK();
		}
		return instance;
	}

	/**
	 * 保存参数、初始化SDK并注册Activity回调
	 * 
	 * @param activity
	 */
	public void initSDK(Activity activity, SDKParams sdkParams) {
		// Params are saved first, EgamePay is initialized next, and only then is the callback
		// registered with U8SDK.
		parseSDKParams(sdkParams);
		initSDK(activity);
		U8SDK.getInstance().setActivityCallback(mActivityCallback);
	}

	public void initSDK(Activity activity) {
		Log.d(TAG, "initSdk");
		EgamePay.init(activity);
	}

	private void parseSDKParams(SDKParams sdkParams) {
		// 保存sdkparams
		this.sdk_info = sdkParams;
	}

	/**
	 * @param activity
	 */
	public void login(Activity activity) {
		Log.d(TAG, "login");
	}

	public void switchLogin() {
	}

	public void logout() {

	}

	/**
	 * Opens EgamePay's more-games view with U8SDK's context rather than a passed activity.
	 */
	public void showUserCenter() {
		EgamePay.moreGame(U8SDK.getInstance().getContext());
	}

	public void submitGameData(UserExtraData extraData) {
	}

	public void exit(final Activity context) {
		Log.d(TAG, "exit");
		// Confirming finishes the activity and ends the whole process with System.exit(0); cancel
		// leaves the game running.
		EgamePay.exit(context, new EgameExitListener() {

			@Override
			public void exit() {
				context.finish();
				System.exit(0);
			}

			@Override
			public void cancel() {
			}
		});
	}

	/**
	 * Echoes id, name and extension from the request so the receiver can match the result to it.
	 */
	public PayResult getResult(PayParams data, boolean result) {
		PayResult payResult = new PayResult();
		payResult.setProductID(data.getProductId());
		payResult.setProductName(data.getProductName());
		payResult.setExtension(data.getExtension());
		payResult.setPayResult(result);
		return payResult;
	}

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param data
	 * 
	 */
	public void pay(final Activity activity, final PayParams data) {
		Log.d(TAG, "pay");
		String dx_code ="";
		try {
			// dx_code is sent to EgamePay as toolsAlias; if the extension is not JSON or lacks the
			// key, the error is printed and the request still goes out with dx_code as first set.
			JSONObject jsonObject = new JSONObject(data.getExtension());
			dx_code = jsonObject.getString("dx_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final Map<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", dx_code);
		payParams.put("priority", "sms");
		// Posted to the UI thread so EgamePay.pay runs there whatever thread pay was called from;
		// the final locals are captured by the runnable.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				EgamePay.pay(activity, payParams, new EgamePayListener() {

					@Override
					public void paySuccess(Map<String, String> params) {
						U8SDK.getInstance().onPayResult(getResult(data, true));
					}

					@Override
					public void payFailed(Map<String, String> params, int errorCode) {
						// Failure and cancellation are both reported as a false result. The
						// errorCode is not passed on.
						U8SDK.getInstance().onPayResult(getResult(data, false));

					}

					@Override
					public void payCancel(Map<String, String> params) {
						U8SDK.getInstance().onPayResult(getResult(data, false));
					}
				});
			}
		});
	}

}
