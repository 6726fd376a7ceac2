package com.melriria.manhuang.component.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melriria.manhuang.uc.R;

public class ActivityWebView extends Activity{
	private WebView webview;
	/**
	 * Id of the managed waiting dialog, passed to showDialog, dismissDialog and onPrepareDialog.
	 * The constants after sActivityWebView are message codes for handler.
	 */
	private static final int WAITING_DIALOG = 0x03e8;
	private static final int ACTIVITY_QUIT = 0x07d0;
	/**
	 * Set in onCreate so that the static handler and the callbacks can reach the live activity.
	 */
	private static ActivityWebView sActivityWebView;
	private static final int DIALOG_SHOW = 0x03e9;
	private static final int DIALOG_DISMISS = 0x03ea;

	
	//等待显示控件_类引用
	private ImageView waitingImage;
	private Animation waitingAnimation;
	private static Dialog progressDialog;
	/**
	 * Created while the class loads, so its messages run on the thread that loaded the class.
	 * Script interface calls reach the UI only through this handler.
	 */
	private static Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			Log.e("gameweb","webview handleMessage what："+ msg.what);
			switch (msg.what) {
			case ACTIVITY_QUIT:
				if (sActivityWebView != null)
					sActivityWebView.finish();
				break;	
			case DIALOG_SHOW:
				if (progressDialog != null && !progressDialog.isShowing()) {
					// The first showDialog makes the activity call onCreateDialog itself. That
					// call replaces progressDialog with the dialog the activity then manages, so
					// later isShowing checks track that instance.
					sActivityWebView.showDialog(WAITING_DIALOG);
				}
				break;
			case DIALOG_DISMISS:
				if(progressDialog != null && progressDialog.isShowing()) {
					sActivityWebView.dismissDialog(WAITING_DIALOG);
				}
				break;
			default:
				Log.e("gameweb","webview handleMessage error");
				break;
			}
		}
	};
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivityWebView = this;
		// With no URL the activity only posts a quit message, so the rest of onCreate still runs.
		// The layout is still set, and the load at the end is skipped.
		String url = getIntent().getStringExtra("url");
		if(null == url){
			Log.e("gameweb", "url is null");
			this.setResult(Activity.RESULT_CANCELED, null);
			ActivityWebView.handler.sendEmptyMessage(ActivityWebView.ACTIVITY_QUIT);
		}
		setContentView(R.layout.zc_activity_webview);
		ImageView exitBtn = (ImageView) this.findViewById(R.id.tv);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.ACTIVITY_QUIT);
			}
		});
		webview = (WebView) findViewById(R.id.mywebview);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		// Built here so progressDialog is non-null before the first DIALOG_SHOW, since the handler
		// ignores show and dismiss while it is null.
		progressDialog = onCreateDialog(WAITING_DIALOG);
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.contains("native://")){
					String params = url.substring(9);
					if("showLoading".equals(params))
						ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_SHOW);
					else if("hideLoading".equals(params))
						ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_DISMISS);
					else if("closeWebView".equals(params))
						ActivityWebView.handler.sendEmptyMessage(ActivityWebView.ACTIVITY_QUIT);	
					Log.e("gameweb", "预留的跳转接口");
				}else{
					// Returning true at the end means the WebView never loads a link on its own,
					// so every ordinary link is loaded in this same view instead.
					view.loadUrl(url);
				}
				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_SHOW);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Hides the spinner on a load error too, so it does not stay up when
				// onPageFinished brings no dismiss.
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_DISMISS);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_DISMISS);
				super.onPageFinished(view, url);
			}
		});
		webview.getSettings().setJavaScriptEnabled(true);
		// before API 17 a page reaches any method of the object by reflection: there it uses the native:// links alone
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		webview.addJavascriptInterface(new Object(){
			
			
			// Page script calls these as native.showLoading() and so on. They run off the main
			// thread, so each one only posts a message.
			@JavascriptInterface
			public void showLoading(){
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_SHOW);
			}
			
			@JavascriptInterface
			public void hideLoading(){
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.DIALOG_DISMISS);
			}
			
			@JavascriptInterface
			public void closeWebView(){
				ActivityWebView.handler.sendEmptyMessage(ActivityWebView.ACTIVITY_QUIT);
			}
			
		}, "native");
		if (url != null) {
			webview.loadUrl(url);
			// The result is OK once a load has started, and CANCELED when the extra was missing.
			this.setResult(Activity.RESULT_OK, null);
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first. Only when there is none left does the default
		// handling close the activity.
		if( (keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()){
			webview.goBack(); 
			return true;
		}				
		return super.onKeyDown(keyCode, event);
	}
	protected void onPause(){
		super.onPause();
	}
	
	protected void onResume(){
		super.onResume();
	}
	
	protected void onDestroy(){
		// Clears the statics only if no newer instance has taken them over. Removing queued
		// messages keeps a late show, dismiss or quit from reaching a destroyed activity.
		if (sActivityWebView == this) {
			handler.removeCallbacksAndMessages(null);
			sActivityWebView = null;
			progressDialog = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		Log.e("gameweb","onPrepareDialog");
		switch (id) {
			case WAITING_DIALOG:
				// Restarts the spinner animation every time the dialog is about to be shown,
				// because it may have stopped while the dialog was hidden.
				if(null != waitingAnimation && waitingImage != null)
					waitingImage.startAnimation(waitingAnimation);
				break;
			default:
				break;
		}
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		try {
			// Also stores waitingImage and waitingAnimation for onPrepareDialog. If inflating
			// fails, a quit is posted and the previous progressDialog, which may be null, is
			// returned.
			View contentView = LayoutInflater.from(this).inflate(R.layout.zc_dialog_waiting_webview_contentview, null);
			RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.zc_dialog_webview_view);
			waitingImage = (ImageView) contentView.findViewById(R.id.zc_dialog_webview_img);		
			waitingAnimation = AnimationUtils.loadAnimation(this,R.anim.zc_dialog_waiting_animation);
			ImageView exitTv = (ImageView) contentView.findViewById(R.id.zc_dialog_webview_tv);
			exitTv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					ActivityWebView.handler.sendEmptyMessage(ActivityWebView.ACTIVITY_QUIT);
				}
			});
		   progressDialog = new Dialog(this,R.style.zc_dialog_waiting);
		    // Not cancelable, so back does not close the spinner. The exit image inside the dialog
		    // is the way out while it is shown.
		    progressDialog.setCancelable(false);
		    progressDialog.setContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("gameweb","生成dialog发生异常！");
			ActivityWebView.handler.sendEmptyMessage(ActivityWebView.ACTIVITY_QUIT);
		}
	      
	      return progressDialog;
	}
}
