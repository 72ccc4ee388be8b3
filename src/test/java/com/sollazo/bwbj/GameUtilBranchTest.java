/*
 * Steers the SDK's answer so that each outcome of GameUtil's listeners is reached on its own, and
 * checks which native call, if any, follows. Each shadowed SDK method hands its listener to the
 * static answer, whose lambda casts it and fires one callback. callbacks() sets answer, empties
 * the record and runs the call; SDK methods that are not shadowed keep their own code.
 */
package com.sollazo.bwbj;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.sollazo.bwbj.helper.ShadowBridgeHelper;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GameUtil's answers to each outcome of the SDK, which a shadow of the SDK steers from the tests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameUtilBranchTest.ShadowSdk.class)
public class GameUtilBranchTest {
	/**
	 * Shadowing the base class also covers Vellalin and VellalinUc, which inherit these methods
	 * unchanged.
	 */
	@Implements(MGBaseAbstract.class)
	public static class ShadowSdk {
		/**
		 * It is static, so it holds until callbacks() sets the next one.
		 */
		static Consumer<Object> answer;

		@Implementation
		protected void mgInit(Context context, boolean debug, MGCallbackListener listener) {
			answer.accept(listener);
		}

		@Implementation
		protected void mgLogin(Context context, DialogListener listener) {
			answer.accept(listener);
		}

		@Implementation
		protected void mgPayment(Context context, PaymentTO to, PaymentListener listener) {
			answer.accept(listener);
		}

		@Implementation
		protected void mgSwitchAccount(Context context, DialogListener listener) {
			answer.accept(listener);
		}

		@Implementation
		protected void mgLogout(Context context, ServiceListener listener) {
			answer.accept(listener);
		}
	}

	@Before
	public void setUp() throws Exception {
		Start.launch();
	}

	/**
	 * Returns the live record, not a copy, so each result must be compared before the next call
	 * clears it.
	 */
	static List<List<Object>> callbacks(Runnable call, Consumer<Object> answer) {
		ShadowBridgeHelper.calls.clear();
		ShadowSdk.answer = answer;
		Start.run(call);
		return ShadowBridgeHelper.calls;
	}

	/**
	 * Builds a payment result whose state entry picks the outcome; a null state keeps the key with
	 * no value.
	 */
	static Bundle state(String state) {
		Bundle values = new Bundle();
		values.putString("state", state);
		return values;
	}

	@Test
	public void initFailsOnAnyCodeButTwoHundred() {
		// Code 500 must give success false with the failure message.
		assertEquals(List.of(List.of("nativeInitCallback", false, "初始化失败")),
				callbacks(GameUtil::initSDK, l -> ((MGCallbackListener) l).callback(500, "server error")));
	}

	@Test
	public void loginCancelAndErrors() {
		// Cancel gives 2 and either kind of error gives 3, with empty strings for the member id
		// and token.
		assertEquals(List.of(List.of("nativeLoginCallback", 2, "", "")),
				callbacks(GameUtil::login, l -> ((DialogListener) l).onCannel()));
		assertEquals(List.of(List.of("nativeLoginCallback", 3, "", "")),
				callbacks(GameUtil::login, l -> ((DialogListener) l).onVellalinError(new VellalinError(1, "denied"))));
		assertEquals(List.of(List.of("nativeLoginCallback", 3, "", "")),
				callbacks(GameUtil::login, l -> ((DialogListener) l).onError(new DialogError("timeout", "login"))));
	}

	@Test
	public void payStates() {
		Runnable pay = () -> GameUtil.pay(Map.of("orderId", "order-1", "amount", "6", "roleName", "hero", "zoneId", "3"));
		// success gives 1 and back gives 2; a null state gives 3, like the plain SDK's unpaid, and
		// an error also gives 3.
		assertEquals(List.of(List.of("nativePayCallback", 1, "支付成功")),
				callbacks(pay, l -> ((PaymentListener) l).onComplete(state("success"))));
		assertEquals(List.of(List.of("nativePayCallback", 2, "支付取消")),
				callbacks(pay, l -> ((PaymentListener) l).onComplete(state("back"))));
		assertEquals(List.of(List.of("nativePayCallback", 3, "支付失败")),
				callbacks(pay, l -> ((PaymentListener) l).onComplete(state(null))));
		assertEquals(List.of(List.of("nativePayCallback", 3, "支付失败")),
				callbacks(pay, l -> ((PaymentListener) l).onError(new Error("network"))));
	}

	@Test
	public void switchAccountAndLogoutErrorsReachNoNativeCall() {
		// Errors during the account switch or the SDK logout send nothing native; the return
		// values are not checked here.
		assertEquals(List.of(), callbacks(GameUtil::logout, l -> ((DialogListener) l).onError(new DialogError("e", "u"))));
		assertEquals(List.of(), callbacks(GameUtil::quit, l -> ((ServiceListener) l).onError(new Error("network"))));
	}
}
