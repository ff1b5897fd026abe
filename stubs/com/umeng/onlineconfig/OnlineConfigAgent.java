// Stand-in for Umeng's online config agent, which is not served. No server here updates the
// parameters: getConfigParams answers the value cached on the device (SharedPreferences).
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
	public static final String CACHE = "umeng_online_config";
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	public void updateOnlineConfig(Context context) {
		OnlineConfigLog.d("OnlineConfig", "no online config server here, the cache stays");
	}

	public void setDebugMode(boolean debug) {
		OnlineConfigLog.debug = debug;
	}

	public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
		// The listener is dropped and never called; the real agent calls it when new parameters
		// arrive.
		OnlineConfigLog.d("OnlineConfig", "listener set");
	}

	public String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).getString(key, "");
	}
}
