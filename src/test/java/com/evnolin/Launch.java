/*
 * Starts the app in Robolectric along the launcher's path and prints the screen the user lands on.
 * The launcher intent resolves to this package's entry activity, which is built and resumed. One
 * simulated second on the main looper lets that activity's delayed start fire. The intent it
 * recorded is then built as the next activity, and the direct children of that activity's
 * mainLayout are printed.
 */
package com.evnolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program in its host, Robolectric, as the launcher does: the launcher activity,
 * the splash's second, then prints the screen that shows. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setPackage limits resolution to this app; with no matching activity, info is null and
		// the next line throws NullPointerException.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		Activity splash = start(Class.forName(info.activityInfo.name), launcher);
		// ScreensTest shows the splash starts its next activity at exactly 1000 ms, so a shorter
		// wait finds no intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// Robolectric only records the started intent, so the test builds that activity itself.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = start(Class.forName(next.getComponent().getClassName()), next);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen, (ViewGroup) screen.findViewById(R.id.mainLayout));
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Class<?> activityClass, Intent intent) {
		// setup() drives the activity through to resumed; the idle afterwards runs whatever it
		// posted to the main looper, such as ad answers.
		Activity activity = Robolectric.buildActivity((Class<Activity>) activityClass, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void print(Activity screen, ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			// Only direct children are listed; a view without an id prints no name, for example "
			// ImageView book01 shown, opens its book".
			String name = v.getId() == View.NO_ID ? "" : " " + screen.getResources().getResourceEntryName(v.getId());
			System.out.println("  " + v.getClass().getSimpleName() + name
					+ (v.getVisibility() == View.VISIBLE ? " shown" : " hidden")
					+ (v.hasOnClickListeners() ? ", opens its book" : ""));
		}
	}
}
