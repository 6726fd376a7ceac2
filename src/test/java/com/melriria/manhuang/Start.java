/*
 * Streams the Robolectric log to standard output before building the activity, so every log line
 * from startup, the Lua bridge calls included, is printed. Idling the looper afterwards lets
 * posted work run and log too.
 */
package com.melriria.manhuang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game's activity under Robolectric and prints the Android log: run with mvn test -Dtest=Start. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppController.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
