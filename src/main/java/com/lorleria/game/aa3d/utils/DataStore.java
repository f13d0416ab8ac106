/*
 * Gives static access to the game's saved settings and progress through one libGDX Preferences
 * store, which is opened when the class loads. For that reason the class must not be touched
 * before the libGDX application is running. Getters fall back to defaults when a key has never
 * been written: sound, music and vibration on, level 1, and the sign-in flag false. Each setter
 * flushes at once, so the value is saved immediately. showAd also writes on every call, so even
 * checking it changes the stored state.
 */
package com.lorleria.game.aa3d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorleria.game.aa3d.Static;

public class DataStore {
    private static final String KEY_MUSIC = "aa_MUSIC";
    private static final String KEY_SOUND = "aa_SOUND";
    private static final String KEY_VIBRO = "aa_VIBRATION";
    private static final String KEY_LEVEL = "aa_LEVEL";
    private static final String KEY_LAST_AD = "aa_LAST_AD";
    private static final String KEY_GMS_SIGNED_IN_ONCE = "aa_KEY_GMS_SINGED_IN_ONCE";

    //static Prefereces instance! Works like static singleton.
    private final static Preferences prefs = Gdx.app.getPreferences("aa3d_preferences_ha098088hoi8");


    public static boolean isSoundEnabled() {
        return prefs.getBoolean(KEY_SOUND, true);
    }

    public static boolean isMusicEnabled() {
        return prefs.getBoolean(KEY_MUSIC, true);
    }

    public static boolean isVibroEnabled() {
        return prefs.getBoolean(KEY_VIBRO, true);
    }

    public static int getLevel() {
        return prefs.getInteger(KEY_LEVEL, 1);
    }



    public static void enableMusic(boolean enable) {
        prefs.putBoolean(KEY_MUSIC, enable);
        prefs.flush();
    }

    public static void enableSound(boolean enable) {
        prefs.putBoolean(KEY_SOUND, enable);
        prefs.flush();
    }

    public static void enableVibro(boolean enable) {
        prefs.putBoolean(KEY_VIBRO, enable);
        prefs.flush();
    }

    public static void setLevel(int level) {
        prefs.putInteger(KEY_LEVEL, level);
        prefs.flush();
    }

    public static boolean hasUserOnceSignedInGMS() {
        return prefs.getBoolean(KEY_GMS_SIGNED_IN_ONCE, false);
    }

    public static void userHasOnceSignedInGMS() {
        prefs.putBoolean(KEY_GMS_SIGNED_IN_ONCE, true);
        prefs.flush();
    }

    /**
     * Counts calls in a stored counter and returns true on the call that finds the counter at
     * AD_INTERVAL or above, then resets it to 0. For example, if AD_INTERVAL were 3, three calls
     * return false while the count goes 0 to 1, 1 to 2 and 2 to 3. The fourth call sees 3, resets
     * the count and returns true, so an ad comes every AD_INTERVAL + 1 calls.
     */
    public static boolean showAd() {
        boolean showAd = false;
        int callsSinceLastAd = prefs.getInteger(KEY_LAST_AD, 0);
        if(callsSinceLastAd >= Static.AD_INTERVAL) {
            prefs.putInteger(KEY_LAST_AD, 0);
            prefs.flush();
            showAd = true;
        }
        else {
            prefs.putInteger(KEY_LAST_AD, ++callsSinceLastAd);
            prefs.flush();
        }

        return showAd;
    }
}
