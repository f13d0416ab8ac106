/*
 * Replaces the game's ModelBatch with one that records each RenderableProvider it draws, then
 * renders one frame of a random level's debug view and counts them. A set counts each provider
 * once, however often a frame draws it.
 */
package com.lorleria.game.aa3d.screen;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.lorleria.game.aa3d.App;
import com.lorleria.game.aa3d.level.LevelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The debug view of a level. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

	@Test
	public void showsTheDiskItsInitialSticksAndAStickToShoot() {
		App app = App.start(() -> {});
		Set<RenderableProvider> rendered = new HashSet<>();
		// Set before the screen is shown, so its first frame draws through this batch.
		app.game.modelBatch = new ModelBatch() {
			@Override
			public void render(RenderableProvider provider, Environment environment) {
				rendered.add(provider);
				super.render(provider, environment);
			}
		};
		// LevelBuilder.random: five initial sticks
		app.game.setScreen(new TestScreen(app.game, LevelBuilder.random()));
		// A single frame is enough to draw every model once.
		app.frame();
		// the egg, the disk, five sticks and the one to shoot
		assertEquals(8, rendered.size());
	}
}
