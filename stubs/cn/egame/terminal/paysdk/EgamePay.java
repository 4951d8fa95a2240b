// Stand-in for China Telecom's Egame pay SDK (billing, not rebuilt): it logs what it is handed and never charges.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {

	private static final String TAG = "EgamePay";

	/** The error code of an order that no one paid. */
	public static final int NOT_PAID = -1;

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity);
	}

	/** Answers every order unpaid. */
	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		listener.payFailed(params, NOT_PAID);
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame " + activity);
		Toast.makeText(activity, "More games", Toast.LENGTH_LONG).show();
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		Log.i(TAG, "exit " + activity);
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}
}
