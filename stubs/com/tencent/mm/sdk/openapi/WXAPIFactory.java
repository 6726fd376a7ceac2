// Stand-in for the WeChat SDK (a share and sign-in service; no registry serves this package).
// WeChat answers a share by starting the app's WXEntryActivity with the result code in the extra below.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";

	/**
	 * context, appId and checkSignature are ignored here, and registerApp always returns true; in
	 * the WeChat SDK, checkSignature makes the API verify the WeChat app's signature before
	 * trusting its intents.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(EXTRA_ERRCODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
				handler.onResp(resp);
				return true;
			}

			public boolean registerApp(String appId) {
				return true;
			}
		};
	}
}
