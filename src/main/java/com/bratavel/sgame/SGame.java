/*
 * Hosts the Cocos2d-x game and exposes static methods that native code calls for WeChat sharing,
 * local push, payment, analytics, device id and network time. onCreate stores the application
 * context and the activity in statics, and most helpers read them, so they work only after
 * onCreate has run. A payment runs from PayRMB to ChargePointXmlImpl, then to the DormeFen pay
 * call on the UI thread, then to a result code sent to handler, and on success to
 * runNativeCallback and the native onPayRMB. startGetTime runs TimeTask, which reads the Date
 * header of an HTTP response and sends the time in seconds, or a failure, back to native code.
 */
package com.bratavel.sgame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.OnlineConfigLog;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;
import com.dormefen.xianyusdk_standalone.CallbackListener;
import com.dormefen.xianyusdk_standalone.DormeFen;
import com.dormefen.xianyusdk_standalone.XianyuPayInfo;
import com.dormefen.yyxsl.taptap.wxapi.WXEntryActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class SGame extends Cocos2dxActivity {

	// 用来显示的广告条
	private static RelativeLayout mAdContainer;

	static {
		// The native libraries load when the class initializes, before any native method declared
		// here can be called.
		MobClickCppHelper.loadLibrary();
		System.loadLibrary("cocos2dcpp");
	}

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	// IWXAPI 是第三方app和微信通信的openapi接口
	private static IWXAPI api = null;

	/**
	 * getVersion, getCustomProperty and MobclickAgentEvents dereference this without a null check.
	 */
	private static Context context = null;

	// 获取当前Cocos2dxActivity的实例
	public static SGame mainActivity = null;

	static String XIANYU_ID = "YOUR_XIANYU_GAME_ID";

	final UmengOnlineConfigureListener configureListener = new UmengOnlineConfigureListener() {
		@Override
		public void onDataReceived(JSONObject data) {
			OnlineConfigLog.d("OnlineConfig", "data=" + data);
		}
	};

	private static boolean _logined = false;
	
	protected static boolean isAccessTokenValid = true;
	protected static boolean isQTValid = true;

	public static native void shareResult(int code);

	public static native void onPayRMB(float rmb, String product_id);

	public static native void onExitGame();

	public native void onBackKey();

	public static Context getContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.i("sgame", "onCreate");

		super.onCreate(savedInstanceState);
		context = getApplicationContext();

		// The static helpers, the payment flow and the quit dialog all use this instance.
		mainActivity = this;

		// 开启logcat输出，方便debug，发布时请关闭
		XGPushConfig.enableDebug(this, false);
		// 多渠道打包的设置方法
		XGPushConfig.setInstallChannel(context, "taptap");

		XGPushManager.setTag(context, "taptap");

		// 注册接口
		XGPushManager.registerPush(this, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d("TPush", "注册成功，设备token为：" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
			}
		});

		MobClickCppHelper.init(this);

		// 在线参数
		OnlineConfigAgent.getInstance().updateOnlineConfig(context);
		OnlineConfigAgent.getInstance().setDebugMode(true); // 打开调试日志模式
		OnlineConfigAgent.getInstance().setOnlineConfigListener(
				configureListener);

		// 创建微信对象
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		// The app is registered only when WeChat is installed, but api stays non-null either way,
		// so the null checks elsewhere still pass.
		if(api.isWXAppInstalled())
		{
			api.registerApp(WX_APP_ID);
		}

		try {
			getBinaryPath();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Configuration cf = getResources().getConfiguration(); // 获取设置的配置信息
		int ori = cf.orientation; // 获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			DormeFen.getInstance().setScreenLandScpe(0);
		} else {
			DormeFen.getInstance().setScreenLandScpe(1);
		}
		DormeFen.getInstance().setScreenLandScpe(1);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back here stops the default finish; dispatchKeyEvent catches the back press
		// before this method is reached.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back opens the quit dialog; the matching key-up goes to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				dialogQuit();
				return true;
			}
			return super.dispatchKeyEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}

	}

	/**
	 * 退出游戏对话框
	 */
	protected void dialogQuit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);

		builder.setMessage("你确定要退出游戏吗?");

		builder.setTitle("提示");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 杀死该应用进程
				android.os.Process.killProcess(android.os.Process.myPid());

			}

		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		builder.create().show();
	}

	public static void openWXApp() {
		if (api != null) {
			api.openWXApp();
			Log.i("TAG", "java regToWX");
		} else {
			Log.i("TAG", "java regToWX fail");
		}
	}

	public static void shareTextToWX(String txt, int target) {
		WXEntryActivity.sendTextWithAPI(api, mainActivity, target, txt);
	}

	/**
	 * Returns true while api has not been created, so callers treat WeChat as available before
	 * onCreate.
	 */
	static boolean isWXInstalled() {
		if (api != null)
			return api.isWXAppInstalled();
		return true;
	}

	static void shareImgToWX(String imgPath, int target) {
		WXEntryActivity.sendImageWithAPI(api, mainActivity, target, imgPath);
	}

	public static void shareUrlToWX(String title, String description, String url,
			int target) {
		WXEntryActivity.sendURLWithAPI(api, mainActivity, "", title, description,
				url, target);
	}

	static boolean isWeiboInstalled() {
		return false;
	}

	public static void shareTextToWB(String msg) {

	}

	public static void shareImgToWB(String msg) {

	}

	public static void shareUrlToWB(String title, String description, String url) {

	}

	private static String buildTransaction(final String type) {
		// The type gets the current millisecond count appended, e.g. "img" and 12345 give
		// "img12345"; a null type gives only the count.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private static String _productId;

	static int _rmb;

	static GoodInfo _goodInfo;

	/**
	 * 
	 * @param productId
	 *            计费点ID
	 */
	public static void PayRMB(String productId, int rmb) {
		// Both values are kept in statics because the posted runnable and the later native
		// callback read them; a second call before the first result arrives overwrites them.
		SGame._productId = productId;
		SGame._rmb = rmb;
		try {
			InputStream inputS = mainActivity.getResources().getAssets()
					.open("ChargePoint.xml");
			// The asset is opened and parsed again on every payment.
			ChargePointXmlImpl cpxi = new ChargePointXmlImpl();
			cpxi.init(inputS);
			// A case-insensitive match on goodIds[cp] selects allGood[cp]; if nothing matches,
			// _goodInfo keeps the value from the previous call.
			for(int cp = 0; cp < cpxi.goodIds.length; cp++)
			{
				if(productId.equalsIgnoreCase(cpxi.goodIds[cp]))
					_goodInfo = cpxi.allGood[cp];
			}
			Runnable r = new Runnable() {

				
				
				@Override
				public void run() {
					// 商品金额

					String svcCode = _rmb + "";
					
					XianyuPayInfo payInfo = new XianyuPayInfo();
					payInfo.setGameid(XIANYU_ID); 		//设置游戏ID
					payInfo.setChannel_id("taptap");
					// The order id is the Date.toString text of the current time.
					payInfo.setCporderid(getDateTime()); 			//设置订单号
					payInfo.setTotal_fee(svcCode); 			//设置金额
					payInfo.setProductname(_goodInfo.name); 		//设置道具名称
					payInfo.setServerid("1");
					payInfo.setExtInfo("extra");
					
					DormeFen.getInstance().setDebugMode(false);
			

					DormeFen.getInstance().OpenXianyuPay(mainActivity, 
				    		payInfo, new CallbackListener<String>() {
				
								@Override
								public void callback(int status, String result) {
									// 0 means success, 1 failure and 2 cancellation; any other
									// status is ignored.
									if(status==0)
									{
										//支付成功
										
										Message msg = new Message();
										msg.what = EUGENE_PLATFORM_CODE_PAY_FLOW_SUCCESS;
										// The result goes through handler so that it is handled on
										// the thread whose looper handler was bound to when the
										// class initialized.
										handler.sendMessage(msg);
									}
									else if(status == 1)
									{
										//支付失败
										
										Message msg = new Message();
										msg.what = EUGENE_PLATFORM_CODE_PAY_FLOW_ERROR;
										handler.sendMessage(msg);
									}
									else if(status == 2)
									{
										Message msg = new Message();
										msg.what = EUGENE_PLATFORM_CODE_PAY_FLOW_CANCEL;
										handler.sendMessage(msg);
									}
								}
				    		}
				    		);
				}
			};
			// The pay call is posted to the UI thread, so PayRMB can be called from any thread.
			mainActivity.runOnUiThread(r);
		} catch (Exception e1) {
			// A missing asset or any other exception is only printed, and native code never gets a
			// result for this payment.
			e1.printStackTrace();
		}
	}

	private static final int EUGENE_PLATFORM_CODE_PAY_FLOW_SUCCESS = 10000;
	private static final int EUGENE_PLATFORM_CODE_PAY_FLOW_ERROR = 20000;
	private static final int EUGENE_PLATFORM_CODE_PAY_FLOW_CANCEL = 30000;

	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only success reaches native code; cancel and error codes end here without notifying
			// the game.
			switch (msg.what) {
			case EUGENE_PLATFORM_CODE_PAY_FLOW_SUCCESS:
				runNativeCallback();
				break;
			case EUGENE_PLATFORM_CODE_PAY_FLOW_CANCEL:
				break;
			case EUGENE_PLATFORM_CODE_PAY_FLOW_ERROR:
				break;
			}
		}
	};

	public static void runNativeCallback() {

		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The amount is always sent as 0.0f, so native code identifies the purchase only
				// by _productId.
				onPayRMB(0.0f, _productId);
			}
		});

	}

	public void runBackKeyCallback() {
		// onBackKey is queued on the GL thread, where the native engine runs, instead of being
		// called from the UI thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				onBackKey();
			}
		});
	}

	public static long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}

	public static void addLocalPush(String title, String description,
			String date, String hour, String min) {
		XGLocalMessage message = new XGLocalMessage();
		message.setContent(description);
		message.setTitle(title);
		message.setDate(date);
		message.setHour(hour);
		message.setMin(min);
		// date, hour and min are passed to the push library unchanged as strings.
		XGPushManager.addLocalNotification(mainActivity, message);
	}

	public static void clearAllPush() {
		XGPushManager.clearLocalNotifications(mainActivity);
	}

	static public boolean isMusicEnabled() {
		return true;
	}

	/**
	 * Builds the path under the app's data directory and does not check that the file exists.
	 */
	public static String getBinaryPath() throws IOException {
		return getContext()
				.getApplicationInfo().dataDir
				+ "/lib/libcocos2dcpp.so";
	}

	static public String getVersion() {
		// If the package cannot be found, the empty string is returned.
		String result = "";
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			result = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getMyUUID() {
		String result;

		// The id is made once, saved under "myuuid" in the private "data" preferences with a
		// synchronous commit, and returned unchanged on later calls; an empty stored value is
		// replaced.
		SharedPreferences settings = mainActivity.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		result = settings.getString("myuuid", null);
		if (result == null || result.isEmpty()) {
			UUID uuid = UUID.randomUUID();
			result = uuid.toString();
			SharedPreferences.Editor share = mainActivity.getSharedPreferences(
					"data", Context.MODE_PRIVATE).edit();
			share.putString("myuuid", result);
			share.commit();
		}

		return result;
	}

	public static native void onInternetTimeSuccess(long time);

	public static native void onInternetTimeFailed(int time);

	/**
	 * Timeout in seconds, written by startGetTime and read by TimeTask on its background thread.
	 */
	static float _timeOut;

	static TimeTask myTimeTask;

	// timeOut 单位为秒
	static public void startGetTime(float timeOut)
	{
		System.out.println("startGetTime：" + timeOut);
		_timeOut = timeOut;
		if (myTimeTask != null) {
			// Cancelling with interruption means the old task's onPostExecute is not called, so
			// only the newest request reports a time.
			myTimeTask.cancel(true);
			myTimeTask = null;
		}

		myTimeTask = new TimeTask();
		myTimeTask.execute("");

		timeRunning = false;
	}

	static boolean timeRunning = false;

	static public void CallBackTime(int time) {
		onInternetTimeSuccess(time);
	}

	static public class TimeTask extends AsyncTask<String, Long, Long> {
		@Override
		protected Long doInBackground(String... params) {
			HttpURLConnection uc = null;
			try {
				System.out.println("Thread获取时间：" + Thread.currentThread().getId());
				URL url = new URL("http://www.baidu.com");// 取得资源对象
				uc = (HttpURLConnection) url
						.openConnection();

				uc.setRequestMethod("GET");
				// Seconds are turned into whole milliseconds, e.g. 2.5 gives 2500; a timeout of 0
				// means the connection waits with no time limit.
				uc.setConnectTimeout((int)(_timeOut * 1000));
				System.out.println("```_timeOut" + _timeOut);
				uc.setReadTimeout((int)(_timeOut * 1000));
				uc.connect();
				// getDate gives the Date header in milliseconds, or 0 when the header is absent,
				// and 0 is later treated as failure.
				long times = uc.getDate();
				System.out.println("Result" + times);

				return times;
			}

			catch (MalformedURLException e) {
				e.printStackTrace();
				System.out.println("```MalformedURLException");
			} catch (IOException e) {
				System.out.println("```IOException");
				e.printStackTrace();
			} finally {
				if (uc != null) {
					uc.disconnect();
				}
			}

			// Any error ends with 0, which onPostExecute reports as a failure.
			return 0l;
		}

		@Override
		protected void onPostExecute(Long result) {
			System.out.println("```Thread出口：" + Thread.currentThread().getId());
			System.out.println("```Result" + result);
			if (result > 0l) {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				System.out.println(sdf.format(new Date(result)));
				// Milliseconds are cut down to whole seconds, e.g. 1500123 gives 1500, before
				// being sent to native code.
				int time = Integer.valueOf(String.valueOf(result / 1000));
				CallBackTime(time);
			} else {
				// Failure is always reported with the argument 0.
				onInternetTimeFailed(0);
			}
			timeRunning = false;
		}
	}

	static public String getCustomProperty(String key) {
		return OnlineConfigAgent.getInstance().getConfigParams(
				context, key);
	}

	static public String getDateTime() {
		Date curDate = new Date(System.currentTimeMillis());
		return curDate.toString();
	}

	static public void MobclickAgentEvents(String eventId,String[] keys,String[] values)
	{
		Map<String,Object> map_ekv = new HashMap<String,Object>();
		// keys and values are parallel arrays; values must be at least as long as keys, and for a
		// repeated key the last value wins.
		for(int i=0;i<keys.length;i++)
		{
			map_ekv.put(keys[i],values[i]);
		}
		
		// The same pairs are copied into a second map typed for the other analytics call.
		Map<String, String> map_k2v = new HashMap<String, String>();
		for(int i=0;i<keys.length;i++)
		{
			map_k2v.put(keys[i], values[i]);
		}
		
		MobclickAgent.onEvent(context, eventId, map_k2v);
		UMADplus.track(context, eventId, map_ekv);
	}
}
