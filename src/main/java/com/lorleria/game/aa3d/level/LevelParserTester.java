/*
 * Parses every level file on a background thread and logs how many came back null.
 */
package com.lorleria.game.aa3d.level;

import com.badlogic.gdx.Gdx;
import com.lorleria.game.aa3d.Static;

public class LevelParserTester {

    public static final void async_testAllLevels() {

        new Thread() {

            @Override
            public void run() {
                Gdx.app.log("LEVEL TEST START", "TEST RUNNING...");

                int errors = 0;

                // The inclusive 1 to LEVEL_COUNT range matches getLevel's bounds, so only parse
                // failures are counted as errors.
                for (int i = 1; i <= Static.LEVEL_COUNT; ++i) {
                    Level level = LevelBuilder.getLevel(i);

                    if (level == null) {
                        Gdx.app.log("LEVEL TEST PARSING ERROR", "Level: " + i);
                        ++errors;
                    }
                }

                Gdx.app.log("LEVEL TEST COMPLETED", "Errors: " + errors);
            }
        }.start();
    }
}
