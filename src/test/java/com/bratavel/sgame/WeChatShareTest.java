/*
 * Checks SGame's WeChat bridge against the real WeChat SDK and the fake app from WeChat: each
 * share must start an activity in WeChat's package whose extras hold the SDK's serialised request,
 * read back by request(). The scene extra tells chat from timeline. WeChat.install runs before
 * Game.start because SGame registers with WeChat at start-up; the last two tests skip SGame and
 * feed WXEntryActivity a made-up reply.
 */
package com.bratavel.sgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import com.dormefen.yyxsl.taptap.wxapi.WXEntryActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
	/**
	 * The API level the fake WeChat reports; one below it, images and links stay in chat even with
	 * 1.
	 */
	private static final int TIMELINE_API = 0x21020001;
	private static final int SESSION = 0, TIMELINE = 1;

	private static Bundle request() {
		// Each call takes one started intent off Robolectric's list, so every share is read once.
		Intent request = WeChat.nextRequest();
		assertEquals(WeChat.PACKAGE, request.getComponent().getPackageName());
		return request.getExtras();
	}

	private static int scene() {
		return request().getInt("_wxapi_sendmessagetowx_req_scene");
	}

	@Test
	public void textGoesToChatOrTimeline() throws Exception {
		WeChat.install(TIMELINE_API);
		Game.start();
		// With WeChat present at start-up, SGame's registration shows as this first broadcast.
		assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

		SGame.shareTextToWX("一起修仙", 0);
		Bundle text = request();
		assertEquals("一起修仙", text.getString("_wxtextobject_text"));
		assertEquals(SESSION, text.getInt("_wxapi_sendmessagetowx_req_scene"));
		// For text, 2 is what selects the timeline.
		SGame.shareTextToWX("一起修仙", 2);
		assertEquals(TIMELINE, scene());
	}

	@Test
	public void imageIsSendImgWithThumbnail() throws Exception {
		WeChat.install(TIMELINE_API);
		Game.start();

		// The path given is ignored.png and a thumbnail still comes back, so the picture shared
		// does not come from that path.
		SGame.shareImgToWX("ignored.png", 1);
		Bundle image = request();
		assertEquals(TIMELINE, image.getInt("_wxapi_sendmessagetowx_req_scene"));
		byte[] thumbData = image.getByteArray("_wxobject_thumbdata");
		Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
		// The thumbnail is 100 by 100 and green at its centre.
		assertEquals(100, thumb.getWidth());
		assertEquals(100, thumb.getHeight());
		assertEquals(Color.rgb(0x43, 0xa0, 0x47), thumb.getPixel(50, 50));
	}

	@Test
	public void linkCarriesTitleDescriptionUrlAndIcon() throws Exception {
		WeChat.install(TIMELINE_API);
		Game.start();

		SGame.shareUrlToWX("修仙", "来玩", "https://example.com/game", 1);
		Bundle link = request();
		assertEquals(TIMELINE, link.getInt("_wxapi_sendmessagetowx_req_scene"));
		assertEquals("修仙", link.getString("_wxobject_title"));
		assertEquals("来玩", link.getString("_wxobject_description"));
		assertEquals("https://example.com/game", link.getString("_wxwebpageobject_webpageUrl"));
		assertNotNull(link.getByteArray("_wxobject_thumbdata"));
	}

	@Test
	public void timelineNeedsActionOneAndApiLevel() throws Exception {
		// One level short of TIMELINE_API.
		WeChat.install(TIMELINE_API - 1);
		Game.start();

		SGame.shareImgToWX("", 1);
		assertEquals(SESSION, scene());
		SGame.shareUrlToWX("t", "d", "https://example.com", 1);
		assertEquals(SESSION, scene());
		// With the level met, 2 still gives chat for images and links, while 1 reached the
		// timeline in the tests above.
		WeChat.install(TIMELINE_API);
		SGame.shareImgToWX("", 2);
		assertEquals(SESSION, scene());
		SGame.shareUrlToWX("t", "d", "https://example.com", 2);
		assertEquals(SESSION, scene());
	}

	@Test
	public void openWeChat() throws Exception {
		WeChat.install(TIMELINE_API);
		Game.start();

		assertTrue(SGame.isWXInstalled());
		SGame.openWXApp();
		// request() asserts a WeChat package activity was started, so opening WeChat must start
		// one.
		request();
	}

	@Test
	public void withoutWeChatNothingIsSent() {
		Game.start();

		assertFalse(SGame.isWXInstalled());
		SGame.shareTextToWX("text", 0);
		assertNull(WeChat.nextRequest());
	}

	@Test
	public void answerIsReportedToTheGame() throws Exception {
		WeChat.install(TIMELINE_API);

		// Built straight from the fake reply, with no SGame started, as WeChat would open it.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(0)).setup().get();

		// errCode 0 is reported to the game as 0.
		assertEquals(Collections.singletonList("shareResult 0"), Game.logs("cocos2dcpp"));
		assertEquals("wechat resp", ShadowToast.getTextOfLatestToast());
		// The entry activity closes itself after handling the reply.
		assertTrue(entry.isFinishing());
	}

	@Test
	public void failedAnswerIsReportedAsFailure() throws Exception {
		WeChat.install(TIMELINE_API);

		Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(-2)).setup();

		// errCode -2 is reported as 1.
		assertEquals(Collections.singletonList("shareResult 1"), Game.logs("cocos2dcpp"));
	}
}
