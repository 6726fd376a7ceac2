// Stand-in for the WeChat SDK (a share and sign-in service; no registry serves this package).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
