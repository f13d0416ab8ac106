/*
 * Starts at home with level 12 saved and sound and vibration both on or both off, then checks what
 * the two buttons do, that a trip to settings and back releases shaders and textures, and the exit
 * dialog on Back. Sounds are counted through Robolectric's SoundPool shadow and vibration through
 * its Vibrator shadow, each measured against a value taken before the click.
 */
package com.lorleria.game.aa3d.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorleria.game.aa3d.App;
import com.lorleria.game.aa3d.level.LevelBuilder;
import com.lorleria.game.aa3d.ui.PlayButton;
import com.lorleria.game.aa3d.utils.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

/** The home screen, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The settings are saved before Aa3d.create, so the home screen starts with them.
	 */
	private static App home(boolean soundAndVibration) {
		return App.start(() -> {
			DataStore.setLevel(12);
			DataStore.enableSound(soundAndVibration);
			DataStore.enableVibro(soundAndVibration);
		});
	}

	/**
	 * The shadow records the length of the last vibration; 0 means there was none.
	 */
	private static ShadowVibrator vibrator(App app) {
		return shadowOf((Vibrator) app.controller.get().getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void playOpensTheSavedLevelWithTheClickSoundAndVibration() throws Exception {
		App app = home(true);
		// Baseline, so only the click's sound is counted.
		int sounds = app.soundsPlayed();
		app.click(app.find(PlayButton.class, null));
		assertTrue(app.game.getScreen() instanceof GameScreen);
		assertEquals(sounds + 1, app.soundsPlayed());
		// The click vibrates for 20 ms.
		assertEquals(20, vibrator(app).getMilliseconds());
		assertTrue(app.waitFor("第12关", 3));
		// The remaining count equals the stick total that the shipped level 12 declares.
		assertTrue(app.shows("剩余" + LevelBuilder.getLevel(12).getSticks() + "个"));
	}

	@Test
	public void settingsOpensWithNeitherSoundNorVibrationWhenTheyAreOff() throws Exception {
		App app = home(false);
		int sounds = app.soundsPlayed();
		app.click(app.find(TextButton.class, "设置"));
		assertTrue(app.game.getScreen() instanceof SettingsScreen);
		assertEquals(sounds, app.soundsPlayed());
		// Still 0: the click never vibrated.
		assertEquals(0, vibrator(app).getMilliseconds());
	}

	@Test
	public void aScreenLeftBetweenHomeAndSettingsReleasesItsStageAndTextures() {
		App app = home(false);
		// Equal counts after the round trip show every shader made by the two screens was
		// released.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		// Each header is captured while its screen is current, since it is disposed once that
		// screen is left.
		Label homeHeader = app.find(Label.class, "插针3D");
		app.click(app.find(TextButton.class, "设置"));
		Label settingsHeader = app.find(Label.class, "设置");
		app.click(app.find(TextButton.class, "返回"));
		assertTrue(app.game.getScreen() instanceof HomeScreen);
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		for (Label header : new Label[] {homeHeader, settingsHeader}) {
			// libGDX sets a texture's handle to 0 on dispose, and the test GL answers every handle
			// request with 1, so 0 shows the header's texture was disposed.
			assertEquals(0, ((TextureRegionDrawable) header.getStyle().background).getRegion().getTexture().getTextureObjectHandle());
		}
	}

	@Test
	public void backAsksBeforeLeaving() {
		App app = home(true);
		// Back is dispatched through the activity, as the device hands it over.
		app.key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗", shadowOf(dialog).getTitle());
		// Showing the dialog alone does not finish the activity.
		assertFalse(app.controller.get().isFinishing());

		// The negative button stays in the app and closes the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		app.frame();
		assertFalse(dialog.isShowing());
		app.key(KeyEvent.KEYCODE_BACK);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// A second Back builds a new dialog rather than showing the first again.
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());

		// the activity finishes; it is not paused here, as the backend would wait for a frame that never comes
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.frame();
		assertTrue(app.controller.get().isFinishing());
	}
}
