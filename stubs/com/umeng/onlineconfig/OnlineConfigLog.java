// Stand-in for Umeng's online config log, which is not served: logs while debug mode is on.
package com.umeng.onlineconfig;

import android.util.Log;

public class OnlineConfigLog {
	static boolean debug;

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
