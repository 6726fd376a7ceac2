/*
 * Hosts the game as a Cocos2d-x activity: onCreate stores the instance in sActivity, registers the
 * WeChat API and initializes UserSDK, and the static methods that Lua calls forward to that
 * UserSDK or open the web view. Results go back to Lua through doCallbackByName, which runs the
 * named Lua global on the GL thread, while showDialog works on the UI thread. The static entry
 * points depend on onCreate having run first, because userSDK and sActivity stay null until then.
 */
package com.melriria.manhuang;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.melriria.manhuang.component.view.ActivityWebView;
import com.melriria.manhuang.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.plugin.UserSDK;

public class AppController extends Cocos2dxActivity {
	public static AppController sActivity;
	public static IWXAPI api;
	private static UserSDK userSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivity = this;
		api = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APPKEY, true);
		api.registerApp(WXEntryActivity.WX_APPKEY);
		userSDK = new UserSDK(this);
		userSDK.initSDK();
	}

	// 把结果交给游戏的 Lua 全局函数
	public void doCallbackByName(final String name, final String value) {
		// Lua state belongs to the GL thread, so this hop lets SDK callbacks arriving on the UI
		// thread reach Lua without touching it from the wrong thread.
		runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, value);
			}
		});
	}

	public void showDialog(final String title, final String message) {
		// Dialogs must be built on the UI thread, so callers on any thread, the GL thread
		// included, can use this method.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(AppController.this).setTitle(title)
						.setMessage(message).setPositiveButton("确定", null).show();
			}
		});
	}

	// 以下由 Lua 通过 Java 桥调用
	public static void loginSDK() {
		userSDK.loginSDK();
	}

	public static void logout() {
		userSDK.logout();
	}

	public static void doSdkPay(String params) {
		userSDK.doSdkPay(params);
	}

	public static void submitExtInfo(String params) {
		userSDK.submitExtInfo(params);
	}

	public static void exitSDK() {
		userSDK.exitSDK();
	}

	public static void openWebView(String url) {
		Intent intent = new Intent(sActivity, ActivityWebView.class);
		intent.putExtra("url", url);
		sActivity.startActivity(intent);
	}
}
