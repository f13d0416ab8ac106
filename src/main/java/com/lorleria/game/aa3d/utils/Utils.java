/*
 * Holds static helpers for placing a stick by rotating it about a pivot, measuring stick-to-disk
 * distance in the plane, checking integer strings, writing text to a file and drawing a ranged
 * random float. The two scratch vectors are shared and are overwritten by every rotateAround call.
 */
package com.lorleria.game.aa3d.utils;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.lorleria.game.aa3d.model.Disk;
import com.lorleria.game.aa3d.model.Stick;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

public class Utils {
    private static final Vector3 helperVec_1 = new Vector3();
    private static final Vector3 helperVec_2 = new Vector3();

    /**
     * Resets the stick to its starting spot, then turns it about the z axis through the pivot's x
     * and y by the stick's angle. It shifts to the pivot, rotates, then shifts back, and the z
     * offset is ignored.
     */
    public static void rotateAround(Stick stick, ModelInstance pivot) {
        stick.getInstance().transform.setToTranslation(Disk.initialStickPos);

        pivot.transform.getTranslation(helperVec_1);
        stick.getInstance().transform.getTranslation(helperVec_2);

        float diffX = helperVec_1.x - helperVec_2.x;
        float diffY = helperVec_1.y - helperVec_2.y;
        stick.getInstance().transform
                .translate(diffX, diffY, 0)
                .rotate(0, 0, 1, stick.getRotation())
                .translate(-diffX, -diffY, 0);
    }

    /**
     * Only x and y are compared, so depth is ignored; a stick at (3, 4) and a disk at the origin
     * give 5.
     */
    public static float distance(Stick stick, Disk disk) {
        float x = stick.getX() - disk.getPosition().x;
        float y = stick.getY() - disk.getPosition().y;

        return (float) Math.sqrt((x * x) + (y * y));
    }

    public static boolean isInteger(String str) {
        boolean isInteger = false;

        try {
            Integer.parseInt(str);
            isInteger = true;
        } catch (NumberFormatException e) {
        }

        return isInteger;
    }

    public static void writeTextToFile(String text, String file) throws IOException{
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
        try {
            bufferedWriter.write(text);
            bufferedWriter.flush();
        } finally {
            bufferedWriter.close();
        }
    }


    /**
     * Maps nextFloat's range of [0, 1) onto [origin, bound): with origin 2 and bound 6, a draw of
     * 0.5 gives 4.
     */
    public static float nextFloat(Random rand, float origin, float bound) {
        return (rand.nextFloat() * (bound - origin)) + origin;
    }
}
