/*
 * Plays hand-built levels: play waits through the countdown 3, 2, 1, the start text and the level
 * label, then a tap or the Space key shoots a stick. Screen state such as the disk is read through
 * App.get. The half-second waits between shots let the disk turn, at 90 degrees a second, the last
 * stick away from where the next one lands.
 */
package com.lorleria.game.aa3d.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.lorleria.game.aa3d.App;
import com.lorleria.game.aa3d.level.Level;
import com.lorleria.game.aa3d.level.LevelPhase;
import com.lorleria.game.aa3d.model.Disk;
import com.lorleria.game.aa3d.model.Stick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level, and the phases that turn the disk. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Each text gets 1 s; the assertion message names the one that did not appear.
	 */
	private static App play(Level level) {
		App app = App.start(() -> {});
		app.game.setScreen(new GameScreen(app.game, level));
		for (String text : new String[] {"3", "2", "1", "开始 !!!", "第4关"}) {
			assertTrue(text, app.waitFor(text, 1));
		}
		return app;
	}

	/**
	 * Level 4 with one initial stick, sticks left to shoot, and one phase at the given speed
	 * lasting 100 s, longer than any test runs.
	 */
	private static Level level(int sticks, int speed) {
		return new Level().setLevelNumber(4).setInitStickCount(1).setSticks(sticks)
				.addPhase(new LevelPhase().setSpeed(speed).setDurationInSec(100f));
	}

	@Test
	public void sticksClearOfOthersAttachAndTheLastWins() throws Exception {
		App app = play(level(2, 90));
		app.frames(0.5f);
		// The middle of the 480 × 800 surface.
		app.tap(240, 400);
		// The remaining count falls from 2 to 1 after one shot.
		assertTrue(app.waitFor("剩余1个", 1));

		app.frames(0.5f);
		app.key(KeyEvent.KEYCODE_SPACE);
		assertTrue(app.waitFor("您赢了", 1));
		// One initial stick plus two shot gives 3.
		assertEquals(3, ((Disk) App.get(app.game.getScreen(), "disk")).getStickCount());
		// 3.1 s outlasts the delay before the win leads to GameOverScreen.
		app.frames(3.1f);
		assertTrue(app.game.getScreen() instanceof GameOverScreen);
		assertTrue(app.shows("您赢了"));
	}

	@Test
	public void aStickThatTouchesAnotherLoses() {
		// With speed 0 the disk does not turn between the start and the shot.
		App app = play(level(2, 0));
		app.tap(240, 400);
		assertTrue(app.waitFor("您输了", 1));
		// A losing shot leaves the remaining count at 2.
		assertTrue(app.shows("剩余2个"));
		// 1.6 s outlasts the delay before the loss leads to GameOverScreen.
		app.frames(1.6f);
		assertTrue(app.game.getScreen() instanceof GameOverScreen);
		assertTrue(app.shows("您输了"));
	}

	@Test
	public void aDegreePhaseTurnsByItsAngleAndATimePhaseLastsItsTime() throws Exception {
		// phases run from the second: 90 degrees at 360/s, then 0.5 s at -90/s (back by 45), then a stop
		Level level = level(3, 0)
				.addPhase(new LevelPhase().setSpeed(360).setDegree(90f))
				.addPhase(new LevelPhase().setSpeed(-90).setDurationInSec(0.5f));
		App app = play(level);
		app.frames(1.2f);

		// The phases leave the disk 45 degrees on; the 12-degree tolerance absorbs the time the
		// frames overshoot each phase.
		Disk disk = (Disk) App.get(app.game.getScreen(), "disk");
		Stick stick = disk.getSticks()[0];
		// x offset over downward y offset measures the stick's angle from straight below the
		// disk's centre.
		float angle = (float) Math.toDegrees(Math.atan2(stick.getX() - disk.getPosition().x, disk.getPosition().y - stick.getY()));
		assertEquals(50, angle, 12);
	}
}
