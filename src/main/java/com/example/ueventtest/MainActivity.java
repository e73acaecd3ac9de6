/*
 * Shows the ACTION and SUBSYSTEM of the latest kernel uevent matching any of three filters in two
 * text views. The observer callback stores both strings in shared fields and signals a Handler
 * built in onCreate, which copies them into the views.
 */
package com.example.ueventtest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.UEventObserver;
import android.util.Log;
import android.widget.TextView;

public class MainActivity extends Activity {
	private Handler myHandler;
	private TextView tv, tv2;
	private String ueventTest = "DEVPATH=/kset_p";
	private String ueventTest2 = "/devices/virtual/android_usb/android0";
	private String test, test2;
	private final UEventObserver mUEventObserver = new UEventObserver() {

		@Override
		public void onUEvent(UEvent event) {
			Log.e("Seven", "devuser UEVENT: " + event.toString());
			// If a key is absent and get yields null, string concatenation shows it as
			// "ACTION:null".
			test = "ACTION:" + event.get("ACTION");
			test2 = "SUBSYSTEM:" + event.get("SUBSYSTEM");
			// Hand the update over to the UI thread
			myHandler.sendEmptyMessage(1);
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv = findViewById(R.id.test);
		tv2 = findViewById(R.id.test2);

		tv.setText("sdcjbdjvkc");
		
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				tv.setText(test);
				tv2.setText(test2);
			}
		};

		// Observing starts only after myHandler is assigned, so an early event never finds it
		// null.
		mUEventObserver.startObserving(ueventTest);
		mUEventObserver.startObserving(ueventTest2);
		mUEventObserver.startObserving("DEVPATH=/devices/virtual/switch/h2w");

	}

	@Override
	protected void onDestroy() {
		// Stopping here keeps later callbacks from posting updates to the views of a destroyed
		// activity.
		mUEventObserver.stopObserving();
		super.onDestroy();
	}
}
