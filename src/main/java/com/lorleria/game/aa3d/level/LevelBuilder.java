/*
 * Supplies levels either as a fixed built-in sample or by parsing a numbered file from the levels
 * folder.
 */
package com.lorleria.game.aa3d.level;

import com.badlogic.gdx.Gdx;
import com.lorleria.game.aa3d.Static;

public class LevelBuilder {

    /**
     * Returns the same fixed level on every call: spin at 30 for 2 seconds, then at -80 through
     * 180 degrees.
     */
    public static Level random() {

        Level level = new Level();
        level.setLevelNumber(1)
                .setInitStickCount(5)
                .setSticks(10);

        LevelPhase
                p1 = new LevelPhase(),
                p2 = new LevelPhase();
        p1.setDurationInSec(2f).setSpeed(30);
        p2.setDegree(180f).setSpeed(-80);

        level.addPhase(p1)
                .addPhase(p2);

        return level;
    }

    public static Level getLevel(int lvl) {

        // Numbers outside 1 to LEVEL_COUNT give null without touching files; 7 reads levels/7.lvl.
        if (lvl <= 0 || lvl > Static.LEVEL_COUNT) {
            return null;
        }
        return LevelParser.parse(Gdx.files.internal(Static.LEVELS_FOLDER
                + lvl + ".lvl"));
    }

}
