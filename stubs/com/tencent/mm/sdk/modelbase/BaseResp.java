// Stand-in for the WeChat SDK (a share and sign-in service; no registry serves this package).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;

	/**
	 * The WeChat SDK's ErrCode also defines ERR_COMM (-1) and ERR_UNSUPPORT (-5), which this stub
	 * lacks.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
	}
}
