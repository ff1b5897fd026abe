/*
 * Fakes an installed WeChat in Robolectric's package manager so the WeChat open SDK accepts it,
 * and builds the reply WeChat would send after a share. install must run before anything the SDK
 * checks, and can run again to change the reported API level. answer fills the extras the SDK
 * expects on a reply, with the response fields added by toBundle, and nextRequest consumes the
 * intent the app last started.
 */
package com.bratavel.sgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.dormefen.yyxsl.taptap.wxapi.WXEntryActivity;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** WeChat, the host app, as its SDK sees it: the package, its signature and its API level. */
final class WeChat {
	static final String PACKAGE = "com.tencent.mm";

	static void install(int apiLevel) throws Exception {
		// The SDK checks the package's signature against this private constant, so the fake copies
		// it by reflection rather than holding its own.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
				.getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.signatures = new Signature[] { new Signature((String) signature.get(null)) };
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		info.applicationInfo.metaData = new Bundle();
		// The SDK takes WeChat's API level from this metadata entry.
		info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", apiLevel);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.installPackage(info);
		ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".ui.LauncherUI");
		// A launcher activity with a MAIN/LAUNCHER filter gives the SDK something to start when
		// asked to open WeChat; IfNotPresent keeps a second install from adding it twice.
		packages.addActivityIfNotPresent(launcher);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(launcher, main);
	}

	/** WeChat's answer to a share, as it opens the app's WXEntryActivity. */
	static Intent answer(int errCode) {
		String content = "weixin://sendresp";
		Bundle extras = new Bundle();
		extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
		extras.putString("_mmessage_content", content);
		// The same level the share tests install.
		extras.putInt("_mmessage_sdkVersion", 0x21020001);
		extras.putString("_mmessage_appPackage", PACKAGE);
		extras.putByteArray("_mmessage_checksum", a.a(content, 0x21020001, PACKAGE));
		extras.putInt("_wxapi_command_type", 2);
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		resp.toBundle(extras);
		// Aimed straight at WXEntryActivity, as WeChat's reply opens it.
		return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
	}

	/** What the game last handed WeChat, or null. */
	static Intent nextRequest() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
