/*
 * Holds a level's numbers and its ordered list of rotation phases, filled fluently by LevelBuilder
 * or the parser. next walks the phases in a loop, starting from the second one.
 */
package com.lorleria.game.aa3d.level;

import com.badlogic.gdx.utils.Array;

public class Level {

    private int sticks;
    private int initStickCount;
    private int levelNumber;
    private Array<LevelPhase> phases = new Array<LevelPhase>();
    private int currentPhase = 0;

    public int getSticks() {
        return sticks;
    }

    public Level setSticks(int sticks) {
        this.sticks = sticks;
        return this;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public Level setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
        return this;
    }

    public int getInitStickCount() {
        return initStickCount;
    }

    public Level setInitStickCount(int initStickCount) {
        this.initStickCount = initStickCount;
        return this;
    }

    public Level addPhase(LevelPhase phase) {

        phases.add(phase);
        return this;
    }

    /**
     * Advances before reading, so with phases [p1, p2] calls return p2, p1, p2 and so on, and with
     * one phase it always returns that phase. At least one phase is required.
     */
    public LevelPhase next() {

        currentPhase++;
        if (currentPhase == phases.size) {
            currentPhase = 0;
        }

        return phases.get(currentPhase);
    }

    public Array<LevelPhase> getPhases() {
        return phases;
    }
}
