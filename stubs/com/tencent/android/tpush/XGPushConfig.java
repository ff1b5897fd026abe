// Stand-in for Tencent XG push's settings, which are not served: it logs what it is handed.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {

	public static void enableDebug(Context context, boolean debug) {
		Log.i("XGPush", "enableDebug " + debug);
	}

	public static void setInstallChannel(Context context, String channel) {
		Log.i("XGPush", "setInstallChannel " + channel);
	}
}
