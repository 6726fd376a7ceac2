// Stand-in for the Cocos2d-x engine's Lua bridge (a whole engine, served by no registry).
// It stands for the game's Lua: a call of a Lua global function is logged as function(value).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	/**
	 * Returns nothing here, while the engine's version returns the Lua function's int result.
	 */
	public static void callLuaGlobalFunctionWithString(String function, String value) {
		Log.i("Cocos2dxLuaJavaBridge", function + "(" + value + ")");
	}
}
