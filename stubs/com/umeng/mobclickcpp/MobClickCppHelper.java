// Stand-in for Umeng's Cocos2d-x bridge, which is not served. There is no native analytics
// bridge here, so both calls do nothing.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {

	public static void loadLibrary() {
	}

	public static void init(Context context) {
	}
}
