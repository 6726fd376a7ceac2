/*
 * Receives the intents the WeChat SDK sends back to the app and turns their results into game
 * feedback. onCreate builds an API object and hands the start intent to it, and onNewIntent passes
 * later intents through AppController.api. The SDK then calls onReq or onResp on this activity.
 * onResp shows a failure dialog through AppController.sActivity or fires the game callback
 * "weixinSuccess", and then always finishes the activity.
 */
package com.melriria.manhuang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melriria.manhuang.AppController;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
		
	public static String WX_APPKEY="YOUR_WX_APP_ID";//微信第三方key
	public static IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("wx_entry", "WXEntryActivity------------");
		// The created API object goes into the static api field. handleIntent then passes the
		// intent's contents to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, WX_APPKEY, true);
        api.handleIntent(getIntent(), this);

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaced first so that getIntent on the next line returns the new intent rather than the
		// one that started the activity.
		setIntent(intent);
        AppController.api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
        switch (req.getType()) {
        default:
            break;
    }
	}

	@Override
	public void onResp(BaseResp resp) {
		// Each failure code shows its own dialog. Only ERR_OK reaches the game, as the
		// "weixinSuccess" callback with an empty argument. Any other code does nothing but finish.
		switch (resp.errCode) {
	      case BaseResp.ErrCode.ERR_AUTH_DENIED:
	    	  Log.e("wx_entry", "errCode = DENIED");
	    	  AppController.sActivity.showDialog("分享失败", "无法分享，授权有误！");
	    	  break;
	      case BaseResp.ErrCode.ERR_SENT_FAILED:
	    	  Log.e("wx_entry", "errCode = ERR_SENT_FAILED");
	    	  AppController.sActivity.showDialog("分享失败", "微信分享失败！");
	    	  break;
	      case BaseResp.ErrCode.ERR_USER_CANCEL:
	    	  Log.e("wx_entry", "errCode = CANCEL");
	    	  AppController.sActivity.showDialog("分享失败", "用户取消！");
	    	  break;
	      case BaseResp.ErrCode.ERR_OK:
	    	  Log.e("wx_entry", "errCode = OK");
	    	  AppController.sActivity.doCallbackByName("weixinSuccess", "");
	      }
	  finish();
	}

}
