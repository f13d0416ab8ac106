/*
 * Compile-time switches and constants shared across the game, including level-file settings.
 */
package com.lorleria.game.aa3d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class Static {

    public static final boolean GOD_MODE            = false;
    public static final boolean GA_ENABLED          = true;
    public static final boolean GPS_ENABLED         = true;
    public static final boolean AM_ENABLED          = true;
    public static final int     AD_INTERVAL         = 5;
    public static final float   GAME_SCREEN_BACKGROUND_COLOR = 0.882353f;
    public static final String  BASE_PACKAGE 		= "com.lorleria.aa3d.android";
	/**
	 * Near-black grey, about 30/255 per channel.
	 */
	public static final Color   GRAY                = new Color(.1176471f, .1176471f, .1176471f, 1);
    /**
     * final only fixes the reference; these vectors are mutable and shared, so changing one
     * changes it everywhere.
     */
    public static final Vector3 Y_AXIS              = new Vector3(0, 1, 0);
    public static final Vector3 X_AXIS              = new Vector3(1, 0, 0);
    public static final Vector3 ORIGIN              = new Vector3(0, 0, 0);
    public static final String  LEVELS_FOLDER       = "levels/";
    /**
     * Upper bound for getLevel and the level tester; valid numbers run 1 to 1024.
     */
    public static final int     LEVEL_COUNT         = 1024;

}
