// Stand-in for the DormeFen payment SDK (billing), which is not served. No payment is made
// here: an order is logged and answered unpaid (1), unless a test's own call to
// answerNextPayForTest has asked for another answer, which holds for one order.
package com.dormefen.xianyusdk_standalone;

import android.app.Activity;
import android.util.Log;

public class DormeFen {
	private static final DormeFen instance = new DormeFen();
	private int nextAnswer = 1;

	public static DormeFen getInstance() {
		return instance;
	}

	public void setScreenLandScpe(int screen) {
		Log.i("DormeFen", "setScreenLandScpe " + screen);
	}

	public void setDebugMode(boolean debug) {
		Log.i("DormeFen", "setDebugMode " + debug);
	}

	public void OpenXianyuPay(Activity activity, XianyuPayInfo payInfo, CallbackListener<String> listener) {
		Log.i("DormeFen", "OpenXianyuPay " + payInfo);
		int status = nextAnswer;
		nextAnswer = 1;
		listener.callback(status, status == 0 ? "paid" : status == 2 ? "cancelled" : "unpaid");
	}

	// for tests only: nothing in the app calls it
	public void answerNextPayForTest(int status) {
		nextAnswer = status;
	}
}
