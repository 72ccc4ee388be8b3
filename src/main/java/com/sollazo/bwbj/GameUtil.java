/*
 * Bridges the native game and the platform SDK through one Handler. Public static methods post a
 * request message; the handler runs the SDK call, and each SDK listener posts a result message
 * back to the same handler. The handler then forwards that result to the native side through
 * BridgeHelper. All of this shares the static context, so setCurrentActivity must come before any
 * call that uses it. Message codes reuse BridgeHelper's constants, so native and Java agree on
 * each code.
 */
package com.sollazo.bwbj;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;

import com.sollazo.bwbj.helper.BridgeHelper;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.UserInfo;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class GameUtil {
	final static String TAG = "GameUtil";
	/**
	 * Read by every SDK call and device helper; set only through setCurrentActivity.
	 */
	static Game context;
	/**
	 * Built once when the class loads, from the context field as it stands at that moment, and
	 * shared by every SDK call below.
	 */
	final static MGBaseAbstract mgBase = MGBaseAbstract.getInstance(Vellalin.class, context, BridgeHelper.APP_ID, BridgeHelper.APP_KEY);
	
	/**
	 * Created without a Looper, so it is bound to the thread that first loads this class. That is
	 * Game.onCreate on the UI thread, so SDK calls and native callbacks all run there.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.d(TAG, "on handle message: " + msg.what);
			switch (msg.what) {
			case MSG_INIT_SUCC:
				BridgeHelper.nativeInitCallback(true, "初始化成功");
				break;
			case MSG_INIT_FAIL:
				BridgeHelper.nativeInitCallback(false, "初始化失败");
				break;
			case MSG_LOGIN_SUCC:
				// msg.obj is the map built in the login onComplete below. Result codes are 1 for
				// success, 2 for cancel and 3 for failure, the same scheme as the pay callbacks.
				String sid = ((Map<String, String>) msg.obj).get("sid");
				String token = ((Map<String, String>) msg.obj).get("token");
				BridgeHelper.nativeLoginCallback(1, sid, token);
				break;
			case MSG_LOGIN_CANCEL:
				BridgeHelper.nativeLoginCallback(2, "", "");
				break;
			case MSG_LOGIN_FAIL:
				BridgeHelper.nativeLoginCallback(3, "", "");
				break;
			case MSG_PAY_SUCCESS:
				BridgeHelper.nativePayCallback(1, "支付成功");
				break;
			case MSG_PAY_CANCEL:
				BridgeHelper.nativePayCallback(2, "支付取消");
				break;
			case MSG_PAY_FAIL:
				BridgeHelper.nativePayCallback(3, "支付失败");
				break;
			case MSG_LOGIN:
				// Each login outcome is turned into a message instead of calling native code
				// directly, so the result reaches BridgeHelper on the handler's thread.
				mgBase.mgLogin(context, new DialogListener() {

					@Override
					public void onVellalinError(VellalinError e) {
						Log.d(TAG, "Login, onVellalinError code = " + e.getMErrorCode() + "; message = " + e.getMErrorMessage());
						handler.obtainMessage(MSG_LOGIN_FAIL).sendToTarget();
					}

					@Override
					public void onError(DialogError e) {
						Log.d(TAG, "Login, onError code = " + e.getMError() + "; url = " + e.getMFailingUrl());
						handler.obtainMessage(MSG_LOGIN_FAIL).sendToTarget();
					}

					@Override
					public void onComplete(Bundle values) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("sid", values.getString("mg_prefix_mid"));
						params.put("token", values.getString("mg_prefix_token"));
						Log.d(TAG, "Login, onComplete sid = " + params.get("sid"));
						handler.obtainMessage(MSG_LOGIN_SUCC, params).sendToTarget();
					}

					@Override
					public void onCannel() {
						Log.d(TAG, "Login, onCancel");
						handler.obtainMessage(MSG_LOGIN_CANCEL).sendToTarget();
					}
				});
				break;
			case MSG_PAY:
				// The map comes from pay(). If amount or zoneId is missing or is not a decimal
				// integer, parseInt throws NumberFormatException here on the handler thread.
				Map<String, String> params = (Map<String, String>) msg.obj;
				String orderId = params.get("orderId");
				int amount = Integer.parseInt(params.get("amount"));
				String roleName = params.get("roleName");
				String name = params.get("name");
				int zoneId = Integer.parseInt(params.get("zoneId"));
				
				Log.d(TAG, "call pay in handler, orderId = " + orderId + "; amount = " + amount
						+ "; name = " + name + "; zoneId = " + zoneId);
				
				PaymentTO to = new PaymentTO();
				// The user id, user name and game id come from shared preferences under the SDK's
				// keys, not from the request map.
				to.uid = Util.getValueFromSharedPreferencesSave(
						"mg_prefix_mid", context);// 用户ID
				to.usn = Util.getValueFromSharedPreferencesSave(
						"mg_prefix_username", context);// 用户名
				to.gid = Util.getValueFromSharedPreferencesSave(
						"mg_prefix_gameid", context);// 游戏ID
				// The numbers go back to strings, so "600" becomes 600 and then "600" again;
				// parsing only checks that they are numeric.
				to.sid = zoneId + "";// 区服ID
				to.nickname = roleName;// 游戏呢称
				to.fixedmoney = "1";// 固定金额
				to.eif = orderId;// 开发商订单ID
				to.paymoney = amount + "";// 金额
				mgBase.mgPayment(
						context,
						to,
						new PaymentListener() {

							@Override
							public void onVellalinError(VellalinError e) {
								Log.d(TAG, "Pay, onVellalinError code = " + e.getMErrorCode() + "; message = " + e.getMErrorMessage());
								handler.obtainMessage(MSG_PAY_FAIL).sendToTarget();
							}

							@Override
							public void onError(Error e) {
								Log.d(TAG, "Pay, onError: " + e);
								handler.obtainMessage(MSG_PAY_FAIL).sendToTarget();
							}

							@Override
							public void onComplete(Bundle values) {
								// "success" maps to PAY_SUCCESS and "back" to PAY_CANCEL. Any
								// other state, including null, maps to PAY_FAIL, because equals is
								// called on the literal.
								String state = values.getString("state");
								Log.d(TAG, "Pay, onComplete, state  = " + state);
								if ("success".equals(state)) {
									handler.obtainMessage(MSG_PAY_SUCCESS).sendToTarget();
								} else if ("back".equals(state)) {
									handler.obtainMessage(MSG_PAY_CANCEL).sendToTarget();
								} else {
									handler.obtainMessage(MSG_PAY_FAIL).sendToTarget();
								}
							}
						});
				break;
			case MSG_SWITCHACCOUNT:
				// Only a completed switch reaches native code, through nativeLogout. Errors and
				// cancel send nothing back.
				mgBase.mgSwitchAccount(context, new DialogListener() {
					
					@Override
					public void onVellalinError(VellalinError e) {
						
					}
					
					@Override
					public void onError(DialogError e) {
					}
					
					@Override
					public void onComplete(Bundle values) {
						BridgeHelper.nativeLogout();
					}
					
					@Override
					public void onCannel() {
					}
				});
				break;
			case MSG_INIT_SDK:
				mgBase.mgInit(context, false, new MGCallbackListener() {
					public void callback(int code, String msg) {
						// 200 is the only success code; any other code reports a failed init.
						if (200 == code) {
							handler.obtainMessage(MSG_INIT_SUCC).sendToTarget();
						} else {
							handler.obtainMessage(MSG_INIT_FAIL).sendToTarget();
						}
					}
				});
				break;
			case MSG_EXIT:
				// Only onComplete calls nativeQuit; errors send the game no callback.
				mgBase.mgLogout(context, new ServiceListener() {
					
					@Override
					public void onVellalinError(VellalinError e) {
						
					}
					
					@Override
					public void onError(Error e) {
					}
					
					@Override
					public void onComplete(Bundle values) {
						BridgeHelper.nativeQuit();
					}
				});
				break;
			default:
				break;
			}
		}
	};
	
	// 退出游戏
	public static void exit() {
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 获取设备信息
	public static String getDeviceInfo() {
		// The result has the form "mac;model;release", for example "__unknown__;SomeModel;13" when
		// no Wi-Fi info is available.
		StringBuilder sb = new StringBuilder();
		sb.append(getMacAddress()).append(";");
		sb.append(Build.MODEL).append(";");
		sb.append(Build.VERSION.RELEASE);
		
		Log.d(TAG, "getDeviceInfo:" + sb.toString());
		return sb.toString();
	}
	
	/**
	 * These codes label the cases of one switch, so they must be distinct compile-time constants,
	 * and the compiler checks this.
	 */
	static final int MSG_LOGIN = BridgeHelper.CALL_LOGIN;
	static final int MSG_LOGIN_SUCC = BridgeHelper.LOGIN_SUCCESS;
	static final int MSG_LOGIN_CANCEL = BridgeHelper.LOGIN_CANCEL;
	static final int MSG_LOGIN_FAIL = BridgeHelper.LOGIN_FAIL;
	static final int MSG_PAY = BridgeHelper.CALL_PAY;
	static final int MSG_PAY_SUCCESS = BridgeHelper.PAY_SUCCESS;
	static final int MSG_PAY_CANCEL = BridgeHelper.PAY_CANCEL;
	static final int MSG_PAY_FAIL = BridgeHelper.PAY_FAIL;
	static final int MSG_SWITCHACCOUNT = BridgeHelper.CALL_LOGOUT;
	static final int MSG_INIT_SDK = BridgeHelper.CALL_INIT;
	static final int MSG_INIT_SUCC = BridgeHelper.SUCCESS;
	static final int MSG_INIT_FAIL = BridgeHelper.FAIL;
	static final int MSG_EXIT = BridgeHelper.CALL_EXIT;
	
	protected static String getMacAddress() {
		String macAddress = "__unknown__";
		
		// Falls back to "__unknown__" only when there is no Wi-Fi manager or connection info;
		// otherwise it returns whatever WifiInfo reports.
		WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfor = wifimanager == null ? null : wifimanager.getConnectionInfo();
		if (wifiinfor != null) {
			macAddress = wifiinfor.getMacAddress();
		}
		return macAddress;
	}
	
	protected static String getIPAddress() {
		String IPAddress = "__unknown__";
		WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfor = wifimanager == null ? null : wifimanager.getConnectionInfo();
		if (wifiinfor != null) {
			int intAddress = wifiinfor.getIpAddress();
			IPAddress = Formatter.formatIpAddress(intAddress);
		}
		return IPAddress;
	}
	
	protected static String getVersionName() {
		PackageManager pm = context.getPackageManager();
		String version = "__unknown__";
		// If the package lookup throws, the stack trace is logged and "__unknown__" is returned.
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}
	
	/**
	 * 
	 * 初始化SDK
	 */
	public static void initSDK() {
		Log.d(TAG, "call initSDK");
		// Only queues the request; the outcome reaches native code later through
		// nativeInitCallback.
		handler.obtainMessage(MSG_INIT_SDK).sendToTarget();
	}
	
	/**
	 * 
	 * 登陆
	 */
	public static void login() {
		Log.d(TAG, "call login");
		handler.obtainMessage(MSG_LOGIN).sendToTarget();
	}
	
	/**
	 * 
	 * 返回平台后缀名
	 */
	public static String getPlatformSuffix() {
		return "";
	}
	
	/**
	 * 
	 * 是否需要游戏显示自己的支付界面
	 */
	public static boolean canPay() {
		return true;
	}
	
	/**
	 * 
	 * 调用支付接口
	 * @param data
	 */
	public static void pay(Map<String, String> data) {
		Log.d(TAG, "call pay");
		// The map reference travels in msg.obj and is read later on the handler thread. Its keys
		// are orderId, amount, roleName, name and zoneId.
		handler.obtainMessage(MSG_PAY, data).sendToTarget();
	}
	
	/**
	 * 
	 * 切换账号
	 */
	public static boolean logout() {
		Log.d(TAG, "call logout");
		// Returns true at once. The real outcome arrives only through nativeLogout after a
		// completed switch.
		handler.obtainMessage(MSG_SWITCHACCOUNT).sendToTarget();
		return true;
	}
	
	/**
	 * 
	 * 退出
	 */
	public static boolean quit() {
		Log.d(TAG, "call quit");
		// Returns true at once; nativeQuit is called only if the SDK logout completes.
		handler.obtainMessage(MSG_EXIT).sendToTarget();
		return true;
	}
	
	/**
	 * 
	 * 提交角色数据
	 * @param data
	 */
	public static void submitExtendData(HashMap<String, String> data) {
		// Runs on the caller's thread, not through the handler. A missing key leaves the matching
		// field null.
		String serverId = data.get("zoneId");
		String roleId = data.get("userId");
		String roleName = data.get("userName");
		String roleLevel = data.get("level");
		String serverName = data.get("serverName");
		
		// Sends the logged-in user id from shared preferences with the server id before the role
		// data is submitted.
		mgBase.mgSendCpSid(context, 
				Util.getValueFromSharedPreferencesSave(
						"mg_prefix_mid", context), serverId);
		UserInfo info = new UserInfo();
		info.setGame_user_roleid(roleId);// 角色ID
		info.setGame_user_role_name(roleName);// 角色名称
		info.setGame_user_lv(roleLevel);// 角色等级
		info.setGame_user_server_id(serverId);// 服务器ID
		info.setGame_user_server_name(serverName);// 服务器名称
		mgBase.mgSubmitExtendData(info);
	}
	
	public static void setCurrentActivity(Game _context) {
		// Stores the activity that every later SDK call and device helper uses.
		context = _context;
	}
}
