// Stand-in for the Cocos2d-x engine's activity (a whole engine, served by no registry).
// There is no GL thread here, so runOnGLThread runs its work on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
