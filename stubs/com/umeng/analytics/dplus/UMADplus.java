// Stand-in for Umeng's UMADplus, which is not served: track logs the event and its map.
package com.umeng.analytics.dplus;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMADplus {

	public static void track(Context context, String event, Map<String, Object> properties) {
		Log.i("UMADplus", "track " + event + " " + properties);
	}
}
