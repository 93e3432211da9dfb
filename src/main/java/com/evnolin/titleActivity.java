/*
 * Shows the title layout for one second, then opens MainActivity and finishes itself, so going
 * back does not return to it.
 */
package com.evnolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class titleActivity extends Activity {
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Intent i = new Intent(getApplicationContext(),MainActivity.class);
			startActivity(i);
			finish();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		// The message is handled on the thread that created the handler, here the main thread,
		// after 1000 ms.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onDestroy() {
		// A splash left before its second is up opens nothing.
		handler.removeMessages(0);
		super.onDestroy();
	}
}
