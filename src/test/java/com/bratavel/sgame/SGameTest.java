/*
 * Drives SGame under Robolectric and judges it by the log: the stubbed SDKs log what they get, and
 * what SGame passes to the native game appears under the cocos2dcpp tag. Every test starts the
 * activity before calling SGame's static bridge methods, then idles the main looper for posted
 * work or polls with Game.await for results that come later.
 */
package com.bratavel.sgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.dormefen.xianyusdk_standalone.DormeFen;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SGameTest {

	@Test
	public void startShowsTheGameAndRegistersPush() {
		Application app = RuntimeEnvironment.getApplication();
		// This checks the manifest makes SGame the launcher activity, and then starts it with that
		// intent.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SGame.class.getName(), launch.getComponent().getClassName());
		SGame game = Robolectric.buildActivity(SGame.class, launch).setup().get();

		ViewGroup content = game.findViewById(android.R.id.content);
		// The Cocos2dxActivity stub makes onCreateView's result the whole content, so this is
		// SGame's GL view.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(Game.logs("XGPush").containsAll(Arrays.asList("setInstallChannel taptap", "setTag taptap")));
		// The push stub's registerPush always fails, so this first TPush line is SGame's failure
		// report.
		assertTrue(Game.logs("TPush").get(0).startsWith("注册失败"));
		// OnlineConfigLog writes only in debug mode, so this also shows debug mode was on before
		// the listener was set.
		assertTrue(Game.logs("OnlineConfig").contains("listener set"));
		// WeChat is not installed: the app is not registered with it.
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void resumeHandsOrientationOverAndPauseEndsTheAnalyticsSession() throws Exception {
		RuntimeEnvironment.setQualifiers("+land");
		MobclickAgent.setDebugMode(true);
		ActivityController<SGame> controller = Robolectric.buildActivity(SGame.class).setup();
		Game.await(() -> !sessions().isEmpty());

		assertEquals(Arrays.asList("setScreenLandScpe 0", "setScreenLandScpe 1"), Game.logs("DormeFen"));
		// Counts are taken before the pause and resume, so only later lines are checked and the
		// wait ends on a new session line.
		int seen = Game.logs("MobclickAgent").size(), sessionsSeen = sessions().size();
		controller.pause().resume();
		Game.await(() -> sessions().size() > sessionsSeen);
		List<String> analytics = Game.logs("MobclickAgent");
		// This warning would mark a resume with no pause before it, so its absence shows the pause
		// reached analytics.
		assertFalse(analytics.subList(seen, analytics.size()).contains("onResume called before onPause"));
	}

	/**
	 * Only lines naming a session, so other analytics output cannot end a wait.
	 */
	private static List<String> sessions() {
		return Game.logs("MobclickAgent").stream().filter(line -> line.contains("session"))
				.collect(Collectors.toList());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		SGame game = Game.start();

		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要退出游戏吗?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog buttons dismiss through a posted message, so the looper must run before isShowing
		// turns false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void paidItemReachesTheGame() {
		Game.start();
		// The stub answers only the next order with this status, then goes back to unpaid.
		DormeFen.getInstance().answerNextPayForTest(0);

		SGame.PayRMB("com.dormefen.yyxsl.yb3", 30);
		shadowOf(Looper.getMainLooper()).idle();

		List<String> payment = Game.logs("DormeFen");
		String order = payment.get(payment.size() - 1);
		// The order id between the two checks is not fixed, so only both ends are compared.
		assertTrue(order, order.startsWith("OpenXianyuPay game YOUR_XIANYU_GAME_ID, channel taptap, order "));
		assertTrue(order, order.endsWith(", fee 30, product 元宝礼包三, server 1, ext extra"));
		assertEquals(Collections.singletonList("onPayRMB 0.00 com.dormefen.yyxsl.yb3"), Game.logs("cocos2dcpp"));
	}

	@Test
	public void unpaidOrCancelledItemGivesTheGameNothing() {
		Game.start();

		SGame.PayRMB("package_tuhao", 98);
		DormeFen.getInstance().answerNextPayForTest(2);
		SGame.PayRMB("package_tuhao", 98);
		shadowOf(Looper.getMainLooper()).idle();

		// Both orders reached the SDK, so the empty game log comes from the answers, not a skipped
		// call.
		assertEquals(2, Game.logs("DormeFen").stream().filter(line -> line.contains("product 土豪礼包")).count());
		assertTrue(Game.logs("cocos2dcpp").isEmpty());
	}

	@Test
	public void weiboIsNotThere() {
		Game.start();

		assertFalse(SGame.isWeiboInstalled());
		SGame.shareTextToWB("text");
		assertNull(WeChat.nextRequest());
	}

	@Test
	public void localPushIsHandedToPushAndCleared() {
		Game.start();

		SGame.addLocalPush("体力已满", "快来修仙", "20261216", "08", "30");
		// The stub's clear logs how many it drops, so 1 shows the notification above was kept
		// until now.
		SGame.clearAllPush();

		assertTrue(Game.logs("XGPush").containsAll(Arrays.asList(
				"addLocalNotification 体力已满 / 快来修仙 at 20261216 08:30", "clearLocalNotifications 1")));
	}

	@Test
	public void internetTimeIsTheServersDate() throws Exception {
		Game.start();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread answer = new Thread(() -> {
				try (Socket client = server.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
					// The request is read in full first: closing a socket with unread input can
					// reset the connection before the reply is read.
					for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
						// up to the blank line that ends the request's headers
					}
					OutputStream response = client.getOutputStream();
					response.write(("HTTP/1.1 200 OK\r\nDate: Sun, 06 Nov 1994 08:49:37 GMT\r\n"
							+ "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
				} catch (Exception e) {
					// the test fails on the log below
				}
			});
			// A daemon thread cannot keep the JVM alive if accept never returns.
			answer.setDaemon(true);
			answer.start();
			// Sun, 06 Nov 1994 08:49:37 GMT is 784111777 seconds after the epoch, so the game gets
			// the Date header in whole seconds.
			assertEquals("onInternetTimeSuccess 784111777", askTime(server.getLocalPort()));
		}
	}

	@Test
	public void internetTimeFailsWithNoServer() throws Exception {
		Game.start();
		int closedPort;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// Closed once its port is known, leaving a port nothing listens on, so the connection
			// is refused.
			closedPort = server.getLocalPort();
		}
		assertEquals("onInternetTimeFailed 0", askTime(closedPort));
	}

	/** startGetTime, with the game's time server reached through a proxy on this machine. */
	private static String askTime(int proxyPort) throws Exception {
		// Java's default proxy selector reads these for http URLs, so the time request goes to the
		// local port whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		try {
			SGame.startGetTime(5);
			Game.await(() -> !Game.logs("cocos2dcpp").isEmpty());
			return Game.logs("cocos2dcpp").get(0);
		} finally {
			// Cleared in finally so a failed wait leaves no proxy for later tests.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void deviceFacts() throws Exception {
		SGame game = Game.start();

		assertEquals("1.0", SGame.getVersion());
		String uuid = SGame.getMyUUID();
		assertEquals(uuid, SGame.getMyUUID());
		assertEquals(uuid, game.getSharedPreferences("data", Context.MODE_PRIVATE).getString("myuuid", null));
		assertEquals(game.getApplicationInfo().dataDir + "/lib/libcocos2dcpp.so", SGame.getBinaryPath());
		// SGame's reading comes first, so it can at most equal the clock read after it.
		assertTrue(SGame.elapsedRealtime() <= SystemClock.elapsedRealtime());
		assertTrue(SGame.isMusicEnabled());
		assertFalse(SGame.getDateTime().isEmpty());
	}

	@Test
	public void emptyStoredUuidIsReplaced() {
		SGame game = Game.start();
		SharedPreferences data = game.getSharedPreferences("data", Context.MODE_PRIVATE);
		data.edit().putString("myuuid", "").commit();

		String uuid = SGame.getMyUUID();
		// An empty value is replaced; 36 is a UUID's usual text length, 32 hex digits and 4
		// hyphens.
		assertEquals(36, uuid.length());
		assertEquals(uuid, data.getString("myuuid", null));
	}

	@Test
	public void customPropertyIsTheOnlineParameter() {
		SGame game = Game.start();
		// The OnlineConfigAgent stub answers from this cache, so writing it stands in for a server
		// update.
		game.getSharedPreferences(OnlineConfigAgent.CACHE, Context.MODE_PRIVATE).edit()
				.putString("notice", "双倍经验").commit();

		assertEquals("双倍经验", SGame.getCustomProperty("notice"));
		assertEquals("", SGame.getCustomProperty("unknown"));
	}

	@Test
	public void analyticsEventCarriesItsKeysAndValues() {
		Game.start();

		SGame.MobclickAgentEvents("level_up", new String[] { "level" }, new String[] { "10" });

		assertEquals(Collections.singletonList("track level_up {level=10}"), Game.logs("UMADplus"));
	}

	@Test
	public void backKeyReachesTheGame() {
		Game.start().runBackKeyCallback();

		assertEquals(Collections.singletonList("onBackKey"), Game.logs("cocos2dcpp"));
	}
}
