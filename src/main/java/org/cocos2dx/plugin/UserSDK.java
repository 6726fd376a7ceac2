/*
 * Connects the game's AppController to the UC game SDK, passing results back as named callbacks
 * through doCallbackByName. The context given to the constructor must be an AppController, since
 * each flow casts it. Most flows post their SDK calls to the UI thread with runOnUiThread. initSDK
 * is meant to run before loginSDK. A successful login creates and then shows the float button, and
 * a confirmed exit destroys it before ending the process.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.melriria.manhuang.AppController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSDK implements SDKHelper {
	private static boolean isInit = false;
	public static boolean isLogin = false;

	private Activity context = null;

    private static final String TAG = "alipay";
    private static final int RQF_PAY = 1;
    private static final int RQF_LOGIN = 2; 

	public UserSDK(Activity context) {
		this.context = context;
	}
	

	@Override
	public void initSDK() {
		// Both flags are static, so every instance shares them.
		UserSDK.isLogin = false;
		UserSDK.isInit = true;
		// The cast throws ClassCastException unless the constructor received an AppController.
		final AppController appController = (AppController)context;
		context.runOnUiThread(new Runnable() {
			public void run() {
				final GameParamInfo gpi = new GameParamInfo();
				gpi.setGameId(0);//UC 游戏 ID
				gpi.setFeatureSwitch(new FeatureSwitch(true, false));
				final UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						// Only status 0 is acted on: it tells the game "logoutResult" with "true".
						switch (statuscode) {
						case 0:
							Log.e("manhuang","注销账号");
							appController.doCallbackByName("logoutResult", "true");
							break;
						}
					}
				};
				try {
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
					// 设置注销功能通知回调接口
					UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
					
					UCGameSDK.defaultSDK()
							.setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
					
					UCGameSDK.defaultSDK().initSDK(context,UCLogLevel.DEBUG, false,
									gpi, new UCCallbackListener<String>() {
										@Override
										public void callback(int code, String msg) {
											System.out.println("msg:" + msg);
											// On -100 the whole method runs again, which posts a
											// fresh runnable and sets up the listeners again. No
											// count of attempts is kept.
											switch (code) {
											case 0://初始化成功
												Log.e("manhuang","初始化成功");
												appController.doCallbackByName("initSDK", "true");
												break;
											case -100://初始化失败，重试
												Log.e("manhuang","初始化失败");
												initSDK();
												break;
											}
										}
									});
				} catch (UCCallbackListenerNullException e) {
					// A null-listener exception also restarts initialisation.
					initSDK();
				}
			}
		});
	}
	
	public static boolean isLandscape(Activity context) {
		boolean isLandscape = true;
		Configuration config = context.getResources().getConfiguration();
		int screenOrientation = config.orientation;
		// Any orientation other than landscape or portrait is treated as portrait. The result is
		// therefore true only for ORIENTATION_LANDSCAPE.
		if (screenOrientation != Configuration.ORIENTATION_LANDSCAPE
				&& screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
			screenOrientation = Configuration.ORIENTATION_PORTRAIT;
		}
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
		} else {
			isLandscape = false;
		}
		return isLandscape;
	}

	@Override
	public void loginSDK() {
		final AppController appController = (AppController)context;
		context.runOnUiThread(new Runnable() {
			public void run() {

				try {
					UCGameSDK.defaultSDK().login(context,
							new UCCallbackListener<String>() {

								@Override
								public void callback(int code, String msg) {
									if (code == 0) {//登录成功	
										String sid = UCGameSDK.defaultSDK().getSid();
										// The session id is sent with ",0" appended, so sid "abc"
										// gives "abc,0". The float button is created before it is
										// shown, both on the UI thread.
										appController.doCallbackByName("loginResult",sid+",0");
										ucSdkCreateFloatButton();
										ucSdkShowFloatButton();
										
									}
									if(code == -600){//退出登录界面
										appController.doCallbackByName("loginCancel", "");
									}
								}
							});

				} catch (UCCallbackListenerNullException e) {
					// A null-listener exception is reported to the game as a cancelled login.
					appController.doCallbackByName("loginCancel", "");
				}
			}
		});
	}


	private void ucSdkCreateFloatButton() {
		
		 context.runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 try{
                     UCGameSDK.defaultSDK().createFloatButton(context,
                             new UCCallbackListener<String>() {
                                 @Override
                                 public void callback(int statuscode, String data) {
                                     Log.d("floatButton Callback" , "statusCode == "+ statuscode +"  data == "+data); 
                                 }
                             });
                 }catch (UCCallbackListenerNullException e) {
                     e.printStackTrace();
                 } catch (UCFloatButtonCreateException e) {
                     e.printStackTrace();
                 }
             }
         });
	}
	
	private void ucSdkShowFloatButton() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    UCGameSDK.defaultSDK().showFloatButton(context, 100, 50, true);
                }catch(UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
	private void ucSdkDestoryFloatButton() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	UCGameSDK.defaultSDK().destoryFloatButton(context); 
            }
        });
    }
	

	@Override
	public void logout() {
		try {//退出账号
			// Any exception is swallowed. isLogin is cleared only when logout returns normally.
			UCGameSDK.defaultSDK().logout();
			UserSDK.isLogin = false;       
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void switchAccount() {

	}

	

    public void  doSdkPay(String params){
        final AppController appController = (AppController)context;
        
        // Expects eight "&"-separated fields in a fixed order. For example
        // "x&600&O1&p&n&d&Tom%20A&42" gives amount 600, order "O1", nickname "Tom A" and role id
        // "42". Fewer fields throw ArrayIndexOutOfBoundsException, and a non-integer amount throws
        // NumberFormatException. Neither is caught here.
        String []param = params.split("&"); 
        final String channelType = param[0];
        final int money = Integer.parseInt(param[1]);
        final String orderid = param[2];
        final String productId = param[3];
        final String productName = param[4];
        final String productDesc = param[5];
        String gameNickname = param[6];
        try {
        	// If decoding fails, the nickname stays in its encoded form.
        	gameNickname = URLDecoder.decode(gameNickname, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        final String gameUid = param[7];
        
         PaymentInfo pInfo = new PaymentInfo();
        pInfo.setAllowContinuousPay(true);
        // The same order id goes in both the custom info and the game-side transaction number.
        pInfo.setCustomInfo(orderid);//这里用orderid
        pInfo.setServerId(0);//服务器大区id
        pInfo.setRoleId(gameUid);//玩家账号id
        pInfo.setRoleName(gameNickname);//玩家昵称
        pInfo.setAmount(money);//金额
        pInfo.setTransactionNumCP(orderid);//游戏商订单id
        
        try {
            UCGameSDK.defaultSDK().pay(context, pInfo, new UCCallbackListener<OrderInfo>() {
                @Override
                public void callback(int statuscode, OrderInfo orderInfo) {
                	// Status 0 is only logged. Only -500 sends "payResult" "true" to the game, and
                	// any other code is ignored.
                	if(statuscode == 0){
                		Log.e("manhuang","支付订单生成成功");
                	}
					if (statuscode == -500) {//退出支付界面
						Log.e("manhuang","支付成功");
						appController.doCallbackByName("payResult", "true");

					}
            }
        });
       }catch (UCCallbackListenerNullException e) {
    	   e.printStackTrace();
    	   Log.e("manhuang","支付取消");
    	   appController.doCallbackByName("payCancel", "true");
       } 
    } 
    @Override
	public void exitSDK() {
		context.runOnUiThread(new Runnable() {
			public void run() {
		final UCCallbackListener<String> exitListener = new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				// Only -702 ends the game: it destroys the float button, clears isLogin and stops
				// the process with System.exit(0). Other codes leave the game running.
				if (-702 == statuscode) {//确认退出
					Log.i("manhuang","退出SDK");
					ucSdkDestoryFloatButton();
					UserSDK.isLogin = false;
					System.exit(0);
				}
			}
		};
		UCGameSDK.defaultSDK().exitSDK(context, exitListener);
			}
		});
	}
    public void submitExtInfo(String params) {
    	Log.e("gameweb", "参数："+params);
    	// Expects at least six comma-separated fields: role id, URL-encoded role name, level, an
    	// unused fourth field, zone id and zone name. For example "1001,Tom%20A,30,x,7,S7" gives
    	// role name "Tom A" and zone id "7".
    	String[] param = params.split(",");
    	String roleName = "";
		try {
			// If decoding fails, roleName stays empty.
			roleName = URLDecoder.decode(param[1], "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Log.e("gameweb", "roleName:"+roleName);
		JSONObject jsonExData = new JSONObject();
		try {
			jsonExData.put("roleId", param[0]);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", param[2]);
			jsonExData.put("zoneId", param[4]);
			jsonExData.put("zoneName", param[5]);
			// The role data is submitted under "loginGameRole". Only JSONException is caught, so
			// missing fields throw ArrayIndexOutOfBoundsException to the caller.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		}catch (JSONException e2) {
			e2.printStackTrace();
		}		
		
		
	}

}
