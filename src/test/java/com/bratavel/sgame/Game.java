/*
 * Shared helpers for the Robolectric tests: start runs SGame through its full start-up with a
 * default intent, logs returns the messages ShadowLog caught under one tag, and await runs posted
 * main-thread work before each check.
 */
package com.bratavel.sgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the launcher does, and reads what reaches the log. */
final class Game {

	static SGame start() {
		return Robolectric.buildActivity(SGame.class).setup().get();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Runs the main looper until done, for ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms sleep make the ten seconds.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
