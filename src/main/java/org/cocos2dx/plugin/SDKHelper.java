/*
 * Lists the lifecycle calls an SDK wrapper offers the game: init, login, logout, switch account
 * and exit.
 */
package org.cocos2dx.plugin;

public interface SDKHelper {
	public void initSDK();

	public void loginSDK();

	public void logout();

	public void switchAccount();

	public void exitSDK();
}
