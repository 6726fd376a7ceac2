/*
 * Provides helpers the tests call between steps. Each step ends with idle(), which runs everything
 * queued on the main looper, so dialogs, posted runnables and logged Lua calls exist before a test
 * reads them. lua() returns the Lua bridge's calls in order as function(value) strings.
 */
package com.melriria.manhuang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: the game launched as Android would, the player's answers, and what the game's Lua got. */
final class Game {
	static AppController launch() {
		AppController activity = Robolectric.buildActivity(AppController.class).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static List<String> lua() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}
}
