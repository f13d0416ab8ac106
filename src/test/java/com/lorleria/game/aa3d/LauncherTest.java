package com.lorleria.game.aa3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorleria.game.aa3d.screen.HomeScreen;
import com.lorleria.game.aa3d.ui.PlayButton;
import com.lorleria.game.aa3d.utils.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the app started as a user starts it reaches the home screen, with the music on. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void startShowsHomeScreenAndPlaysMusic() throws Exception {
		// Saved before create, so the home screen reads level 7 and starts the music.
		App app = App.start(() -> {
			DataStore.setLevel(7);
			DataStore.enableMusic(true);
		});
		app.frames(0.1f);

		assertTrue(app.game.getScreen() instanceof HomeScreen);
		assertEquals("开始", app.find(PlayButton.class, null).getText().toString());
		// The match is exact, including the leading space and the line break.
		assertTrue(app.shows(" \n第7关"));
		assertTrue(app.music().isPlaying());
	}
}
