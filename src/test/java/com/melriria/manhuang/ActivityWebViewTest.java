/*
 * Drives ActivityWebView under Robolectric the way the game opens it. open() launches
 * AppController, calls openWebView and builds the activity from the intent that call started, so
 * the url extra arrives as it does in the app. The tests then feed the WebView's client and its
 * "native" JavaScript object. They read the outcome from the latest dialog, the WebView shadow's
 * loads and back calls, and whether the activity is finishing. Each check idles the main looper
 * first, so work posted there is done before anything is read.
 */
package com.melriria.manhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melriria.manhuang.component.view.ActivityWebView;
import com.melriria.manhuang.uc.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {
	private static final String PAGE = "http://localhost/page";
	private ActivityWebView activity;
	private WebView webview;

	private void open() {
		Game.launch();
		AppController.openWebView(PAGE);
		activity = Robolectric.buildActivity(ActivityWebView.class,
				shadowOf(AppController.sActivity).getNextStartedActivity()).setup().get();
		webview = (WebView) activity.findViewById(R.id.mywebview);
		Game.idle();
	}

	/**
	 * True only while a latest dialog exists and is still showing, so a loading dialog that has
	 * been dismissed reads false.
	 */
	private static boolean waiting() {
		Game.idle();
		return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
	}

	private boolean finished() {
		Game.idle();
		return activity.isFinishing();
	}

	private static void call(Object object, String name) throws Exception {
		Method method = object.getClass().getMethod(name);
		// a page reaches only @JavascriptInterface methods, and only so at targetSdk 17 or more
		assertTrue(method.isAnnotationPresent(JavascriptInterface.class)
				&& AppController.sActivity.getApplicationInfo().targetSdkVersion >= 17);
		// getMethod finds only public methods, but the object's class itself may not be public,
		// and invoking through it would then throw IllegalAccessException.
		method.setAccessible(true);
		method.invoke(object);
	}

	@Test
	public void pageLoadsWithTheWaitingDialogWhileItLoads() {
		open();
		assertEquals(PAGE, shadowOf(webview).getLastLoadedUrl());
		WebViewClient client = shadowOf(webview).getWebViewClient();
		client.onPageStarted(webview, PAGE, null);
		assertTrue(waiting());
		client.onPageFinished(webview, PAGE);
		assertFalse(waiting());
	}

	@Test
	public void nativeLinksAndTheNativeObjectDriveThePage() throws Exception {
		open();
		WebViewClient client = shadowOf(webview).getWebViewClient();
		Object object = shadowOf(webview).getJavascriptInterface("native");
		client.shouldOverrideUrlLoading(webview, "native://showLoading");
		assertTrue(waiting());
		call(object, "hideLoading");
		assertFalse(waiting());
		call(object, "showLoading");
		assertTrue(waiting());
		client.shouldOverrideUrlLoading(webview, "native://hideLoading");
		assertFalse(waiting());
		// An ordinary link is loaded into this same WebView, which is why it shows up as the last
		// loaded url.
		client.shouldOverrideUrlLoading(webview, "http://localhost/next");
		assertEquals("http://localhost/next", shadowOf(webview).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(webview, "native://closeWebView");
		assertTrue(finished());

		// A fresh activity checks that the JavaScript object alone can close the page too.
		open();
		call(shadowOf(webview).getJavascriptInterface("native"), "closeWebView");
		assertTrue(finished());
	}

	@Test
	public void backGoesBackWhileItCanAndTheCloseButtonFinishes() {
		open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back with history calls goBack once; back with no history must not call it again, so
		// exactly one goBack is counted.
		shadowOf(webview).setCanGoBack(true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		shadowOf(webview).setCanGoBack(false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(webview).getGoBackInvocations());
		activity.findViewById(R.id.tv).performClick();
		assertTrue(finished());
	}

	@Test
	public void withNoUrlItCancelsAndFinishes() {
		// Built with no intent extra, so there is no url and setup alone must cancel and finish
		// the activity.
		activity = Robolectric.buildActivity(ActivityWebView.class).setup().get();
		assertTrue(finished());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
