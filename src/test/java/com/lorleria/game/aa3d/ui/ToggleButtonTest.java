/*
 * Builds a ToggleButton on the app's bitmap font with 开 for on and 关 for off, then changes its
 * state through toggleOn and setOn, checking the text after each change. The app is started only
 * to get that font.
 */
package com.lorleria.game.aa3d.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorleria.game.aa3d.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A button whose text follows its state. */
@RunWith(RobolectricTestRunner.class)
public class ToggleButtonTest {

	@Test
	public void textFollowsTheState() {
		App app = App.start(() -> {});
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = app.game.assets.bitmapFont;
		// It starts off, so it shows the off text.
		ToggleButton button = new ToggleButton("开", "关", false, style);
		assertEquals("关", button.getText().toString());

		button.toggleOn();
		assertTrue(button.isOn());
		assertEquals("开", button.getText().toString());
		button.setOn(false);
		assertFalse(button.isOn());
		assertEquals("关", button.getText().toString());
	}
}
