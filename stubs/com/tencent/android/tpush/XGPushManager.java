// Stand-in for Tencent XG push, which is not served. No push server is here: registering
// fails; the other calls log what they are handed and keep the local notifications.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class XGPushManager {
	private static final List<XGLocalMessage> localNotifications = new ArrayList<XGLocalMessage>();

	public static void setTag(Context context, String tag) {
		Log.i("XGPush", "setTag " + tag);
	}

	public static void registerPush(Context context, XGIOperateCallback callback) {
		// The real XG SDK answers after reaching its push server, not inside the call as here.
		callback.onFail(null, -1, "no push server here");
	}

	public static void addLocalNotification(Context context, XGLocalMessage message) {
		localNotifications.add(message);
		Log.i("XGPush", "addLocalNotification " + message);
	}

	public static void clearLocalNotifications(Context context) {
		Log.i("XGPush", "clearLocalNotifications " + localNotifications.size());
		localNotifications.clear();
	}
}
