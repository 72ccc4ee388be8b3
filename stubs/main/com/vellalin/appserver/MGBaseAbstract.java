// Stand-in for the Vellalin sign-in and payment SDK, a sign-in and billing service that is not rebuilt
// here: it signs in a local account, takes no payment and logs what the game hands it.
package com.vellalin.appserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.vellalin.bean.UserInfo;
import com.vellalin.common.PaymentTO;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.utils.Util;

import java.util.Random;
import java.util.UUID;

public abstract class MGBaseAbstract {
	static final String TAG = "Vellalin";
	private static MGBaseAbstract instance;
	private String appId;

	/** Makes an instance of the class first asked and hands that same one on every later call. */
	public static synchronized MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> cls, Context context,
			String appId, String appKey) {
		if (instance == null) {
			try {
				instance = cls.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			instance.appId = appId;
		}
		return instance;
	}

	public void mgInit(Context context, boolean debug, MGCallbackListener listener) {
		listener.callback(200, "init ok");
	}

	/** Signs in the local account, made at the first sign-in, with a new token each time. */
	public void mgLogin(Context context, DialogListener listener) {
		SharedPreferences prefs = context.getSharedPreferences(Util.PREFS, Context.MODE_PRIVATE);
		String mid = prefs.getString("mg_prefix_mid", String.valueOf(10000000 + new Random().nextInt(90000000)));
		prefs.edit().putString("mg_prefix_mid", mid).putString("mg_prefix_username", "user" + mid)
				.putString("mg_prefix_gameid", appId).apply();
		Bundle values = new Bundle();
		values.putString("mg_prefix_mid", mid);
		values.putString("mg_prefix_token", UUID.randomUUID().toString());
		listener.onComplete(values);
	}

	/** Takes no payment: the order ends unpaid. */
	public void mgPayment(Context context, PaymentTO to, PaymentListener listener) {
		Log.d(TAG, "mgPayment " + to);
		Bundle values = new Bundle();
		values.putString("state", "unpaid");
		listener.onComplete(values);
	}

	public void mgSwitchAccount(Context context, DialogListener listener) {
		listener.onComplete(new Bundle());
	}

	public void mgLogout(Context context, ServiceListener listener) {
		listener.onComplete(new Bundle());
	}

	public void mgSendCpSid(Context context, String mid, String sid) {
		Log.d(TAG, "mgSendCpSid mid=" + mid + " sid=" + sid);
	}

	public void mgSubmitExtendData(UserInfo info) {
		Log.d(TAG, "mgSubmitExtendData " + info);
	}

	public void mgDestroy(Context context) {
		Log.d(TAG, "mgDestroy");
	}
}
