/*
 * Checks that the package's launcher intent resolves to AppController, and that launching it sets
 * sActivity and creates the WeChat API. It also checks that the SDK's initialization reaches Lua
 * as the only call, initSDK(true).
 */
package com.melriria.manhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
	@Test
	public void launcherStartsTheGameAndItsSdk() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melriria.manhuang.uc");
		assertEquals(AppController.class.getName(), launch.getComponent().getClassName());
		AppController activity = Game.launch();
		assertSame(activity, AppController.sActivity);
		assertNotNull(AppController.api);
		assertEquals(Arrays.asList("initSDK(true)"), Game.lua());
	}
}
