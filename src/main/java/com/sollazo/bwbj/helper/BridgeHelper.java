/*
 * Holds shared integer status and request codes, plus static native methods that let Java code
 * pass quit, logout, login, payment and init results across JNI.
 */
package com.sollazo.bwbj.helper;

public class BridgeHelper {

	/**
	 * The codes are distinct values from 0 to 12, so one int can carry either a result or a
	 * request.
	 */
	public static final int FAIL = 1;
	public static final int SUCCESS = 0;	
	public static final int LOGIN_SUCCESS = 2;
	public static final int LOGIN_CANCEL = 3;
	public static final int LOGIN_FAIL = 4;
	public static final int PAY_SUCCESS = 5;
	public static final int PAY_CANCEL = 6;
	public static final int PAY_FAIL = 7;
	public static final int CALL_LOGIN = 8;
	public static final int CALL_PAY = 9;
	public static final int CALL_LOGOUT = 10;
	public static final int CALL_INIT = 11;
	public static final int CALL_EXIT = 12;
	
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String APP_KEY = "YOUR_APP_KEY";
	
	/**
	 * Each native method binds to a JNI symbol, and calling one before its library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public static native void nativeQuit();
    public static native void nativeLogout();
    public static native void nativeLoginCallback(int ret, String openId,
   		 String sessionId);
    public static native void nativePayCallback(int ret, String extraParams);
    public static native void nativeInitCallback(boolean success, String errMsg);
    
	
	
	
}
