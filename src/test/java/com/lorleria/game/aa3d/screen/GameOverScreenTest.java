/*
 * Shows GameOverScreen directly on a started app, then checks the saved level after a win or a
 * loss, where each button leads, and the music across an activity pause and resume. DataStore
 * keeps its values between steps of one test, so each step sets the level it expects first.
 */
package com.lorleria.game.aa3d.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorleria.game.aa3d.App;
import com.lorleria.game.aa3d.utils.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a level. */
@RunWith(RobolectricTestRunner.class)
public class GameOverScreenTest {

	/**
	 * One frame after setScreen lays out the stage so its labels and buttons can be found.
	 */
	private static void gameOver(App app, boolean won) {
		app.game.setScreen(new GameOverScreen(app.game, won));
		app.frame();
	}

	@Test
	public void aWinRaisesTheSavedLevelUpTo1024AndALossKeepsIt() {
		App app = App.start(() -> DataStore.setLevel(5));
		gameOver(app, true);
		assertEquals(6, DataStore.getLevel());
		// A win at 5 saves 6, and the screen names the level now saved.
		assertTrue(app.shows("您赢了") && app.shows("第6关"));

		DataStore.setLevel(1024);
		// At 1024, the last level, a win saves no higher.
		gameOver(app, true);
		assertEquals(1024, DataStore.getLevel());

		DataStore.setLevel(5);
		gameOver(app, false);
		assertEquals(5, DataStore.getLevel());
		assertTrue(app.shows("您输了") && app.shows("第5关"));
	}

	@Test
	public void nextOrRetryPlaysTheSavedLevelAndBackGoesHome() {
		App app = App.start(() -> DataStore.setLevel(2));
		gameOver(app, true);
		// The win at 2 saved 3, so the next level opens at 3; waitFor allows 3 s for the game
		// screen's countdown before its level label.
		app.click(app.find(TextButton.class, "下一关"));
		assertTrue(app.game.getScreen() instanceof GameScreen);
		assertTrue(app.waitFor("第3关", 3));

		// A loss keeps 3, so retry opens level 3 again.
		gameOver(app, false);
		app.click(app.find(TextButton.class, "重试"));
		assertTrue(app.waitFor("第3关", 3));

		gameOver(app, false);
		app.click(app.find(TextButton.class, "返回"));
		assertTrue(app.game.getScreen() instanceof HomeScreen);
	}

	@Test
	public void pauseSilencesTheAudioAndResumeRestartsTheMusic() throws Exception {
		App app = App.start(() -> DataStore.enableMusic(true));
		gameOver(app, false);
		assertTrue(app.music().isPlaying());

		// the backend hands the pause to the GL thread and returns before the screen has run it
		app.controller.pause();
		// Polls for at most 100 × 10 ms = 1 s.
		for (int i = 0; i < 100 && app.music().isPlaying(); i++) {
			Thread.sleep(10);
		}
		assertFalse(app.music().isPlaying());
		app.controller.resume();
		// One frame after resume lets the screen's resume run, which restarts the music.
		app.frame();
		assertTrue(app.music().isPlaying());
	}
}
