// Stand-in for the U8 SDK framework (outside code no registry serves): a small working replacement.
package com.u8.sdk;

import android.content.Intent;

/** The game activity's life cycle, as the framework hands it to a channel. */
public interface IActivityCallback {

	void onCreate();

	void onStart();

	void onPause();

	void onResume();

	void onNewIntent(Intent data);

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRestart();

	void onBackPressed();
}
