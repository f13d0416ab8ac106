/*
 * Starts the app first so LevelBuilder can read the shipped level files through the app's file
 * access. It then checks where getLevel answers, and runs the asynchronous parse of all levels,
 * polling Robolectric's log for its completion tag.
 */
package com.lorleria.game.aa3d.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorleria.game.aa3d.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The shipped levels, read through the app's files. */
@RunWith(RobolectricTestRunner.class)
public class LevelBuilderTest {

	@Test
	public void getLevelReadsLevelsOneTo1024AndGivesNullOutside() {
		App.start(() -> {});
		// Both neighbours of the valid range, 0 and 1025, give null.
		assertNull(LevelBuilder.getLevel(0));
		assertNull(LevelBuilder.getLevel(1025));
		assertEquals(1, LevelBuilder.getLevel(1).getLevelNumber());
		Level last = LevelBuilder.getLevel(1024);
		assertEquals(1024, last.getLevelNumber());
		assertTrue(last.getInitStickCount() > 0 && last.getPhases().size > 0);
	}

	@Test
	public void everyShippedLevelParses() throws InterruptedException {
		App.start(() -> {});
		// The parse runs off this thread; the loop waits at most 600 × 100 ms = 60 s for the
		// completion log, and if none comes, done.get(0) throws and the test fails.
		LevelParserTester.async_testAllLevels();
		List<ShadowLog.LogItem> done = ShadowLog.getLogsForTag("LEVEL TEST COMPLETED");
		for (int i = 0; i < 600 && done.isEmpty(); i++) {
			Thread.sleep(100);
			done = ShadowLog.getLogsForTag("LEVEL TEST COMPLETED");
		}
		// The completion message carries the error count, so zero means every file parsed.
		assertEquals("Errors: 0", done.get(0).msg);
	}
}
