/*
 * Exercises UserSDK through AppController's static Lua entry points against the UC stub, where
 * each SDK screen is an AlertDialog that the test answers with Game.answer. Results are read back
 * from the logged Lua calls, UserSDK.isLogin, the stub's session id and the float button added to
 * the activity's content frame.
 */
package com.melriria.manhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;

import java.net.URLEncoder;
import java.security.Permission;

import org.cocos2dx.plugin.UserSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserSDKTest {
	private static View floatButton(AppController activity) {
		// The stub activity sets no content view, so the content frame's only child can be the
		// float button, and getChildAt(0) gives null once the button is removed.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void login() {
		AppController.loginSDK();
		Game.answer(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void loginHandsTheSessionToTheGameOrCancels() {
		AppController activity = Game.launch();
		login();
		String sid = UCGameSDK.defaultSDK().getSid();
		// A successful login hands the game the stub's random session id with status 0, and then
		// the float button is shown.
		assertTrue(Game.lua().contains("loginResult(" + sid + ",0)"));
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());

		AppController.loginSDK();
		Game.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(Game.lua().contains("loginCancel()"));
	}

	@Test
	public void logoutTellsTheGameAndEndsTheSession() {
		Game.launch();
		login();
		AppController.logout();
		assertTrue(Game.lua().contains("logoutResult(true)"));
		assertFalse(UserSDK.isLogin);
		assertNull(UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void payShowsAmountAndNicknameAndLeavingItAnswersTheGame() throws Exception {
		Game.launch();
		// Fields are &-separated and the nickname is URL-encoded, so finding "玩家 一" on the dialog
		// shows that UserSDK decodes it; the stub's close button answers -500, which the game
		// still receives as payResult(true).
		AppController.doSdkPay("uc&600&order1&p1&gems&desc&" + URLEncoder.encode("玩家 一", "UTF-8") + "&uid9");
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("600") && message.contains("玩家 一"));
		Game.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Game.lua().contains("payResult(true)"));
	}

	@Test
	public void roleInfoReachesTheSdkDecoded() throws Exception {
		Game.launch();
		// Comma-separated role fields: the fourth one, x, does not reach the JSON, the zoneId
		// comes from the fifth field, and the name arrives decoded.
		AppController.submitExtInfo("r1," + URLEncoder.encode("角色 一", "UTF-8") + ",10,x,3,zone3");
		assertEquals("loginGameRole {\"roleId\":\"r1\",\"roleName\":\"角色 一\",\"roleLevel\":\"10\",\"zoneId\":\"3\",\"zoneName\":\"zone3\"}",
				ShadowLog.getLogsForTag("UCGameSDK").get(0).msg);
	}

	@Test
	public void exitGoesOnOrRemovesTheFloatButtonAndExits() {
		AppController activity = Game.launch();
		login();
		final int[] status = {-1};
		// The exit path calls System.exit, so this manager records the status and throws instead,
		// which keeps the test JVM alive; the catch below swallows that throw.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			AppController.exitSDK();
			// Continue (-703) must neither exit nor remove the button; exit (-702) afterwards
			// removes the button and exits with status 0.
			Game.answer(AlertDialog.BUTTON_NEGATIVE);
			assertEquals(-1, status[0]);
			assertFalse(floatButton(activity) == null);
			AppController.exitSDK();
			Game.answer(AlertDialog.BUTTON_POSITIVE);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		assertNull(floatButton(activity));
	}

	@Test
	public void isLandscapeFollowsTheScreen() {
		// The new qualifiers apply to the next activity launched, so each launch sees its own
		// orientation.
		RuntimeEnvironment.setQualifiers("land");
		assertTrue(UserSDK.isLandscape(Game.launch()));
		RuntimeEnvironment.setQualifiers("port");
		assertFalse(UserSDK.isLandscape(Game.launch()));
	}
}
