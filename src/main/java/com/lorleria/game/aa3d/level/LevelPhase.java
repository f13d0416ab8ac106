/*
 * One rotation step: a speed, plus either a duration in seconds or an angle in degrees. The boxed
 * Floats stay null when unset, so callers can tell which limit applies.
 */
package com.lorleria.game.aa3d.level;

public class LevelPhase {

    private int speed;
    private Float durationInSec;
    private Float degree;


    public LevelPhase() {

        this.speed = 0;
    }

    public LevelPhase setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public LevelPhase setDurationInSec(Float durationInSec) {
        this.durationInSec = durationInSec;
        return this;
    }

    public LevelPhase setDegree(Float degree) {
        this.degree = degree;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public Float getDurationInSec() {
        return durationInSec;
    }

    public Float getDegree() {
        return degree;
    }
}
