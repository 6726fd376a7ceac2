/*
 * Starts WXEntryActivity with the error-code extra that the WeChat stub reads, after the game is
 * launched, and checks what the game sees. A success calls the Lua weixinSuccess(), and a failure
 * shows a 分享失败 dialog with a reason for each code. The activity finishes either way.
 */
package com.melriria.manhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.melriria.manhuang.wxapi.WXEntryActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private static Intent result(int errCode) {
		return new Intent().putExtra("_wxapi_baseresp_errcode", errCode);
	}

	private static ActivityController<WXEntryActivity> share(int errCode) {
		ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, result(errCode)).setup();
		Game.idle();
		return controller;
	}

	@Test
	public void sharedReachesTheGameAlsoWhenItComesSecond() {
		Game.launch();
		assertTrue(share(0).get().isFinishing());
		// A second result delivered through onNewIntent must be handled too: the cancelled -2 adds
		// no Lua call, and the new 0 adds the second weixinSuccess().
		share(-2).newIntent(result(0));
		assertEquals(Arrays.asList("initSDK(true)", "weixinSuccess()", "weixinSuccess()"), Game.lua());
	}

	@Test
	public void failedShareShowsWhy() {
		Game.launch();
		// These are the ErrCode values for user cancel, send failure and auth denied, each matched
		// to its message by index.
		int[] codes = {-2, -3, -4};
		String[] messages = {"用户取消！", "微信分享失败！", "无法分享，授权有误！"};
		for (int i = 0; i < codes.length; i++) {
			assertTrue(share(codes[i]).get().isFinishing());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("分享失败", shadowOf(dialog).getTitle().toString());
			assertEquals(messages[i], shadowOf(dialog).getMessage().toString());
		}
	}
}
