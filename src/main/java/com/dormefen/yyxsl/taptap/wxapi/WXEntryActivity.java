/*
 * Handles WeChat callbacks and shares text, an image or a web link to WeChat. onCreate calls
 * initWX, which creates a WeChat API handle, registers the app and passes the launching intent to
 * the SDK so that it calls onReq or onResp on this activity. onResp closes the activity and
 * reports the outcome through SGame.shareResult: 0 when errCode is 0, otherwise 1. The static send
 * helpers use an api handle supplied by the caller. They wrap content in a WXMediaMessage and send
 * it either to a chat (action 0) or to the timeline.
 */
package com.dormefen.yyxsl.taptap.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bratavel.sgame.SGame;
import com.bratavel.sgame.WXUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dormefen.yyxsl.taptap.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 微信AppId
	// Minimum WeChat API level that supports sharing to the timeline
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private static IWXAPI entryApi = null;

	public static void myLog(String msg)
	{
		Log.i("wc",msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myLog("onCreate in Weixin entry");
		initWX();
	}

	/**
	 * The ternary binds as a whole, so a non-null type is joined to the current millis, for
	 * example "img" followed by the millis value, while a null type gives only the millis digits.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
	

	public void initWX() {
		// entryApi is static and replaced on every onCreate. handleIntent routes the launching intent
		// to onReq/onResp on this activity.
		entryApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
		entryApi.registerApp(APP_ID);
		entryApi.handleIntent(this.getIntent(), this);
	}

	public static void sendTextWithAPI(IWXAPI api,SGame shareObj,int action,String txt){

		WXTextObject textObj = new WXTextObject();
		textObj.text = txt;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = "desc";

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		// Only 0 selects a chat; any other action goes to the timeline without the version check
		// that the image and link senders make.
		req.scene = ( action == 0 ) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

		api.sendReq(req);
	
		
	}
	public static void sendImageWithAPI(IWXAPI api,SGame shareObj,int action,String bigPng){
		

		// The shared picture always comes from the bundled send_img drawable, decoded through the
		// caller's resources.
		Bitmap bmp = BitmapFactory.decodeResource(shareObj.getResources(), R.drawable.send_img);
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// The 100x100 thumbnail is made before bmp.recycle(), because a recycled bitmap can no
		// longer be read.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		bmp.recycle();
		msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		// Action 0 or any unknown value goes to a chat. Action 1 goes to the timeline only when
		// the installed WeChat supports it, and falls back to a chat otherwise.
		if(action == 0)
			req.scene = SendMessageToWX.Req.WXSceneSession;
		else if (action == 1)
		{
			if(!checkCanSendToTimeline(api)) 
				req.scene = SendMessageToWX.Req.WXSceneSession;
			else	
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		else
			req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);

		myLog("send img ok");
	}
	
	public static void sendURLWithAPI(IWXAPI api,SGame shareObj,String png,String title,String desc,String url,int action){
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;

		Bitmap bmp = BitmapFactory.decodeResource(shareObj.getResources(), R.drawable.icon);
		// The app icon is used as the link's thumbnail.
		msg.setThumbImage(bmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		if(action == 0)
			req.scene = SendMessageToWX.Req.WXSceneSession;
		else if (action == 1)
		{
			if(!checkCanSendToTimeline(api))
				req.scene = SendMessageToWX.Req.WXSceneSession;
			else	
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		else
			req.scene = SendMessageToWX.Req.WXSceneSession;
		
		api.sendReq(req);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("wc","onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("wc","onReq");
		switch (req.getType()) {
		default:
			break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		Toast.makeText(this, "wechat resp", Toast.LENGTH_LONG).show();
		Log.i("wc","onResp");
		Log.i("wc", String.format("%d", resp.errCode));
		switch (resp.errCode) {
		default:
			break;
		}
		
		// errCode 0 is the SDK's success code. A cancelled or failed share gives a non-zero code
		// and so reports 1.
		if(resp.errCode == 0)
		{
			backToAppActivityWithSuccess(true);
		}
		else
		{
			backToAppActivityWithSuccess(false);
		}
	}

	
	private void backToAppActivityWithSuccess(boolean bSuccess)
	{
		// finish() only schedules the activity to close, so the shareResult call below still runs.
		finish();
		if(bSuccess)
		{
			SGame.shareResult(0);
		}
		else
		{
			SGame.shareResult(1);
		}
	}
	
	
	private static boolean checkCanSendToTimeline(IWXAPI api) {
		// If the installed WeChat reports a value below the constant, checkCanSendToTimeline
		// returns false and image and link shares are sent to a chat instead.
		return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
	}
	
}
