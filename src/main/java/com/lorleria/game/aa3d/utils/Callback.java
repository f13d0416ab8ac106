/*
 * A single-method hook that a caller supplies to be told when some work has finished.
 */
package com.lorleria.game.aa3d.utils;

public interface Callback {
    void done();
}
