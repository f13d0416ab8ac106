/*
 * Vibrates the device for the given number of milliseconds, but only when the vibration setting in
 * DataStore is on.
 */
package com.lorleria.game.aa3d.utils;

import com.badlogic.gdx.Gdx;

public class Vibration {
    public static void vibrate(int milliseconds) {
        if(DataStore.isVibroEnabled())
            Gdx.input.vibrate(milliseconds);
    }
}
