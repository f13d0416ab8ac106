/*
 * A text button that keeps an on/off flag and swaps its caption between two strings when the flag
 * changes; toggleOn flips the flag through setOn, so the text and the state stay in step.
 */
package com.lorleria.game.aa3d.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ToggleButton extends TextButton {
    private boolean on;
    private String textOn, textOff;

    public ToggleButton(String text, TextButton.TextButtonStyle style) {
        super(text, style);
    }

    public ToggleButton(String textOn, String textOff, boolean on, TextButton.TextButtonStyle style) {
        super(textOn, style);
        this.textOn = textOn;
        this.textOff = textOff;
        // setOn is used instead of assigning the field so the caption matches the starting state,
        // because the parent constructor always shows textOn first.
        setOn(on);
    }

    public void setOn(boolean on) {
        if(on) {
            setText(this.textOn);
        }
        else {
            setText(this.textOff);
        }

        this.on = on;
    }

    public void toggleOn() {
        setOn(!on);
    }

    public boolean isOn() {
        return on;
    }
}
