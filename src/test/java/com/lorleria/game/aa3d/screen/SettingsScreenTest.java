/*
 * Sets sound on, vibration off and music on, flips all three, then opens a new settings screen to
 * see that its buttons read the saved state. Each button's text names its current state, so
 * finding "声音开" both finds the button and checks that it shows on.
 */
package com.lorleria.game.aa3d.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorleria.game.aa3d.App;
import com.lorleria.game.aa3d.utils.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	@Test
	public void eachSettingShowsFlipsAndSavesItsStateAndBackGoesHome() throws Exception {
		App app = App.start(() -> {
			DataStore.enableSound(true);
			DataStore.enableVibro(false);
			DataStore.enableMusic(true);
		});
		// One frame after setScreen lays out the stage so the buttons can be found.
		app.game.setScreen(new SettingsScreen(app.game));
		app.frame();

		app.click(app.find(TextButton.class, "声音开"));
		app.click(app.find(TextButton.class, "震动关"));
		app.click(app.find(TextButton.class, "音乐开"));
		assertFalse(DataStore.isSoundEnabled());
		assertTrue(DataStore.isVibroEnabled());
		assertFalse(DataStore.isMusicEnabled());
		// Turning music off stops playback at once, not only the saved setting.
		assertFalse(app.music().isPlaying());

		// A new screen reads its states from DataStore, so its texts show what was saved.
		app.game.setScreen(new SettingsScreen(app.game));
		app.frame();
		assertTrue(app.find(TextButton.class, "声音关") != null && app.find(TextButton.class, "震动开") != null);
		app.click(app.find(TextButton.class, "音乐关"));
		assertTrue(DataStore.isMusicEnabled());
		assertTrue(app.music().isPlaying());

		app.click(app.find(TextButton.class, "返回"));
		assertTrue(app.game.getScreen() instanceof HomeScreen);
	}
}
