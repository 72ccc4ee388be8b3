// Stand-in for the native game (the C++ library "game"), which is not rebuilt here: it receives
// BridgeHelper's native callbacks under Robolectric, logs each as it arrives and records it.
package com.sollazo.bwbj.helper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BridgeHelper.class)
public class ShadowBridgeHelper {
	public static final List<List<Object>> calls = new ArrayList<>();

	static void record(Object... call) {
		Log.d("native", Arrays.toString(call));
		calls.add(Arrays.asList(call));
	}

	@Implementation
	protected static void nativeQuit() {
		record("nativeQuit");
	}

	@Implementation
	protected static void nativeLogout() {
		record("nativeLogout");
	}

	@Implementation
	protected static void nativeLoginCallback(int ret, String openId, String sessionId) {
		record("nativeLoginCallback", ret, openId, sessionId);
	}

	@Implementation
	protected static void nativePayCallback(int ret, String extraParams) {
		record("nativePayCallback", ret, extraParams);
	}

	@Implementation
	protected static void nativeInitCallback(boolean success, String errMsg) {
		record("nativeInitCallback", success, errMsg);
	}
}
