/*
 * Checks GameUtil at both ends: the SDK's log lines under its tag, and the native calls that
 * ShadowBridgeHelper records. Each test starts from a fresh launch and an empty record, and makes
 * its calls through Start.run. The pay and role tests sign in first, because their expected data
 * carry the member id that sign-in stored.
 */
package com.sollazo.bwbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.WindowManager;

import com.sollazo.bwbj.helper.ShadowBridgeHelper;
import com.vellalin.utils.Util;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** Each job of the bridge, from GameUtil through the SDK stand-in back to the native game's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<? extends Activity> game;

	@Before
	public void setUp() throws Exception {
		game = Start.launch();
		// calls is static and outlives each test, so it is emptied once the activity is up, and
		// each test then sees only its own native calls.
		ShadowBridgeHelper.calls.clear();
	}

	/**
	 * Gives the messages of the SDK's log lines in order; the exact lists asserted below need
	 * launching to log nothing under this tag.
	 */
	static List<String> sdkLog() {
		return ShadowLog.getLogsForTag("Vellalin").stream().map(log -> log.msg).toList();
	}

	/**
	 * Returns the member id that sign-in stored, which the SDK makes as eight digits from 10000000
	 * to 99999999.
	 */
	static String login() {
		Start.run(GameUtil::login);
		return Util.getValueFromSharedPreferencesSave("mg_prefix_mid", GameUtil.context);
	}

	@Test
	public void startKeepsScreenOnAndDestroyReachesSdk() {
		assertSame(game.get(), GameUtil.context);
		assertNotEquals(0, game.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		game.destroy();
		assertEquals(List.of("mgDestroy"), sdkLog());
	}

	@Test
	public void deviceQueries() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf((WifiManager) game.get().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("aa:bb:cc:dd:ee:ff;" + Build.MODEL + ";" + Build.VERSION.RELEASE, GameUtil.getDeviceInfo());
		assertEquals("127.0.0.1", GameUtil.getIPAddress());
		assertEquals("1.0", GameUtil.getVersionName());
		assertEquals("", GameUtil.getPlatformSuffix());
		assertTrue(GameUtil.canPay());
	}

	@Test
	public void initSDK() {
		Start.run(GameUtil::initSDK);
		assertEquals(List.of(List.of("nativeInitCallback", true, "初始化成功")), ShadowBridgeHelper.calls);
	}

	@Test
	public void loginSendsStoredMemberIdAndToken() {
		String mid = login();
		List<Object> call = ShadowBridgeHelper.calls.get(0);
		assertEquals(List.of("nativeLoginCallback", 1, mid), call.subList(0, 3));
		// The token is random on each sign-in, so only its presence is checked.
		assertFalse(((String) call.get(3)).isEmpty());
	}

	@Test
	public void payHandsOrderOfSignedInMemberAndEndsUnpaid() {
		String mid = login();
		ShadowBridgeHelper.calls.clear();
		Map<String, String> order = Map.of("orderId", "order-1", "amount", "6", "roleName", "hero", "zoneId", "3");
		Start.run(() -> GameUtil.pay(order));
		// The SDK ends the order with state unpaid, which is neither success nor back, so the
		// native side gets 3.
		assertEquals(List.of(List.of("nativePayCallback", 3, "支付失败")), ShadowBridgeHelper.calls);
		// orderId goes to eif, amount to paymoney, roleName to nickname and zoneId to sid; usn is
		// user plus the id, e.g. usn=user12345678.
		assertEquals(List.of("mgPayment uid=" + mid + " usn=user" + mid + " gid=YOUR_APP_ID sid=3 nickname=hero"
				+ " fixedmoney=1 eif=order-1 paymoney=6"), sdkLog());
	}

	@Test
	public void logoutSwitchesAccount() {
		Start.run(() -> assertTrue(GameUtil.logout()));
		assertEquals(List.of(List.of("nativeLogout")), ShadowBridgeHelper.calls);
	}

	@Test
	public void quitLogsOut() {
		Start.run(() -> assertTrue(GameUtil.quit()));
		assertEquals(List.of(List.of("nativeQuit")), ShadowBridgeHelper.calls);
	}

	@Test
	public void submitExtendDataMapsRoleFields() {
		String mid = login();
		GameUtil.submitExtendData(new HashMap<>(Map.of("zoneId", "3", "userId", "role-1", "userName", "hero",
				"level", "10", "serverName", "server 3")));
		// The looper is not idled here, so both SDK calls must happen on this thread: mgSendCpSid
		// comes first, then the role, with userId as roleid and zoneId as server_id.
		assertEquals(List.of("mgSendCpSid mid=" + mid + " sid=3",
				"mgSubmitExtendData roleid=role-1 role_name=hero lv=10 server_id=3 server_name=server 3"), sdkLog());
	}
}
