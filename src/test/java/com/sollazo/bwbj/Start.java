/*
 * Holds launch and run, the helpers every test uses, and one test that walks through a whole
 * session in order.
 */
package com.sollazo.bwbj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the manifest's launcher activity under Robolectric as Android would, then plays
 * the native game's part once. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * The launcher intent comes from the manifest; if there is none it is null and the next line
	 * throws. setup() takes the activity through to resumed.
	 */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(main, intent).setup();
	}

	static void run(Runnable call) {
		call.run();
		// Idling the main looper runs what the call posted there, so callbacks are recorded before
		// the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		// Log lines print to standard output; nothing here is asserted.
		ShadowLog.stream = System.out;
		ActivityController<? extends Activity> game = launch();
		run(GameUtil::initSDK);
		run(GameUtil::login);
		// Pay follows login so that the order carries the signed-in member.
		run(() -> GameUtil.pay(Map.of("orderId", "order-1", "amount", "6", "roleName", "hero", "zoneId", "3")));
		run(() -> GameUtil.submitExtendData(new HashMap<>(Map.of("zoneId", "3", "userId", "role-1", "userName", "hero",
				"level", "10", "serverName", "server 3"))));
		run(GameUtil::getDeviceInfo);
		run(GameUtil::logout);
		run(GameUtil::quit);
		game.destroy();
	}
}
