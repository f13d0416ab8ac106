/*
 * Builds a text button whose play caption sits above a second, separately styled label on its own
 * row; drawing is left entirely to the parent button.
 */
package com.lorleria.game.aa3d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class PlayButton extends TextButton {
    public PlayButton(String playText, String levelText, TextButtonStyle playTextstyle, Label.LabelStyle levelTextStyle) {
        super(playText, playTextstyle);

        // Turns off expansion for the caption cell so it does not stretch away from the level
        // label added on the next row.
        getLabelCell().expand(false, false);

        row();
        add(new Label(levelText, levelTextStyle));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
