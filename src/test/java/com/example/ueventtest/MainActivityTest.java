/*
 * Robolectric tests that start MainActivity, push made-up uevent strings through the framework's
 * observer thread and read its two TextViews. One test checks the starting text. The other checks
 * that matching events rewrite both labels, that a later non-matching event leaves them alone, and
 * that events after onDestroy change nothing.
 */
package com.example.ueventtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.UEventObserver;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit builds a new test instance per method, so each test gets its own freshly started
	 * activity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private String label(int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	// Plays the kernel: hands the uevent text to the framework's observer thread.
	private void uevent(String text) {
		Object thread = ReflectionHelpers.callStaticMethod(UEventObserver.class, "getThread");
		ReflectionHelpers.callInstanceMethod(thread, "sendEvent", ClassParameter.from(String.class, text));
		// Drains the main looper so any work the event posted runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheFirstLabel() {
		assertEquals("sdcjbdjvkc", label(R.id.test));
	}

	@Test
	public void matchingUeventsFillBothLabels() {
		// Fields are NUL-terminated KEY=value pairs.
		uevent("ACTION=change\0DEVPATH=/devices/virtual/switch/h2w\0SUBSYSTEM=switch\0");
		assertEquals("ACTION:change", label(R.id.test));
		assertEquals("SUBSYSTEM:switch", label(R.id.test2));
		uevent("ACTION=add\0DEVPATH=/devices/virtual/android_usb/android0\0SUBSYSTEM=android_usb\0");
		uevent("ACTION=remove\0DEVPATH=/devices/other\0SUBSYSTEM=other\0");
		assertEquals("ACTION:add", label(R.id.test));
		assertEquals("SUBSYSTEM:android_usb", label(R.id.test2));
		activity.onDestroy();
		// Sent after onDestroy, so the unchanged label shows the observer no longer reacts.
		uevent("ACTION=remove\0DEVPATH=/kset_p\0");
		assertEquals("ACTION:add", label(R.id.test));
	}
}
