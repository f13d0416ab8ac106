/*
 * Builds and animates the spinning disk, its egg and the sticks stuck in it. The constructor
 * places the disk and egg and sets the shared initialStickPos. It then lays the level's initial
 * sticks evenly around the disk. During play GameScreen calls rotate, addStick when a shot lands,
 * eggHop after a hit, and winnerJump or lostSink at the end. Sticks live in a fixed array, and
 * only the first stickCount slots are rotated and drawn.
 */
package com.lorleria.game.aa3d.model;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.lorleria.game.aa3d.Aa3d;
import com.lorleria.game.aa3d.level.Level;
import com.lorleria.game.aa3d.utils.Utils;

public class Disk {
    private ModelInstance disk;
    private BoundingBox diskBoundingBox;
    private ModelInstance egg;
    /**
     * Only indices below stickCount hold sticks that are rotated and drawn.
     */
    private Stick[] sticks;
    private float rotation = 0;
    private final Vector3 tempVec = new Vector3();
    private int stickCount;
    private Vector3 initEggPos;
    /**
     * Static, so each new Disk overwrites it; GameScreen reads it as the y a shot must reach and
     * as the spot where a stick is parked.
     */
    public static Vector3 initialStickPos;
    private boolean eggHop = false;
    private float eggHopCounter = 0;

    public Disk(Model diskModel, Model eggModel, Model stickModel, Level level) {
        createDisk(diskModel, eggModel);
        // Room for every initial stick, every stick the level lets the player shoot, and five
        // spare slots.
        sticks = new Stick[level.getInitStickCount() + level.getSticks() + 5];

        // Even spacing, e.g. four initial sticks sit at 0, 90, 180 and 270 degrees; with zero, the
        // float division gives infinity but the loop never runs.
        float angleBetweenSticks = (360f / level.getInitStickCount());
        float currentAngle = 0;
        BoundingBox boundingBoxStick = new BoundingBox();
        stickModel.calculateBoundingBox(boundingBoxStick);

        // The field itself is the loop counter, so afterwards it equals the initial stick count.
        for (stickCount = 0; stickCount < level.getInitStickCount(); stickCount++) {
            Stick stick = new Stick(createInitialStick(stickModel), currentAngle, boundingBoxStick);
            Utils.rotateAround(stick, disk);
            // Pushes each stick out a little further than the last (-2.12, -2.24, -2.36 and so on)
            // before GameScreen.fadeIn slides them inwards.
            stick.translateOnModelCoordinates(-2 - ((stickCount + 1) * 0.12f));
            sticks[stickCount] = stick;

            currentAngle += angleBetweenSticks;
        }
    }

    private void createDisk(Model diskModel, Model eggModel) {
        disk = new ModelInstance(diskModel);
        disk.transform.setToTranslation(0, 0, 0);
        // setToRotation replaces the whole matrix, so the translation set above is discarded and
        // the translation stays zero until it is set below.
        disk.transform.setToRotation(1, 0, 0, 90);
        disk.transform.scale(1.45f, 1.45f, 1.45f);
        Vector3 diskPos = new Vector3();
        disk.transform.getTranslation(diskPos);
        diskPos.y = GameScreen.DISK_POS;
        diskPos.x = GameScreen.DISK_POS;
        disk.transform.setTranslation(diskPos);

        diskBoundingBox = new BoundingBox();
        disk.calculateBoundingBox(diskBoundingBox);
        disk.transform.getTranslation(diskPos);

        egg = new ModelInstance(eggModel);
        egg.transform.setToTranslation(0, 0, 0);
        egg.transform.setToRotation(1, 0, 0, -90);
        egg.transform.scale(1.1f, 1.1f, 1.1f);
        initEggPos = new Vector3();
        egg.transform.getTranslation(initEggPos);
        initEggPos.y = GameScreen.DISK_POS;
        initEggPos.x = GameScreen.DISK_POS;
        initEggPos.z = 0.2f;
        egg.transform.setTranslation(initEggPos);

        // Straight below the disk centre by 1.15 box widths; it must exist before
        // createInitialStick runs, which is why the constructor calls createDisk first.
        initialStickPos = new Vector3(diskPos.x, diskPos.y - (diskBoundingBox.getWidth() * 1.15f), 0);
    }

    private ModelInstance createInitialStick(Model stickModel) {
        ModelInstance stick = new ModelInstance(stickModel);
        stick.transform.setTranslation(initialStickPos);
        return stick;
    }

    public Stick[] getSticks() {
        return sticks;
    }

    public int getStickCount() {
        return stickCount;
    }

    public void rotate(float degree) {
        rotation += degree;
        // Keeps rotation within 0 to 360 for steps smaller than a full turn: 350 plus 20 becomes
        // 10, and 5 minus 10 becomes 355.
        if (rotation > 360) {
            rotation -= 360;
        } else if (rotation < 0) {
            rotation = 360 + rotation;
        }
        disk.transform.rotate(0, 1, 0, degree);
        // The egg was tilted the other way about x, so its local y axis points opposite to the
        // disk's; negating the angle turns both the same way in the world.
        egg.transform.rotate(0, 1, 0, -degree);

        for (int i = 0; i < stickCount; i++) {
            // Each stick's angle accumulates without wrapping and is updated before
            // Utils.rotateAround, so that call sees the new angle.
            sticks[i].setRotation(sticks[i].getRotation() + degree);
            Utils.rotateAround(sticks[i], disk);
        }
    }

    public void activateEggHop() {
        eggHop = true;
    }

    public void winnerJump(float delta) {
        eggHopCounter += delta;
        // Steps are fixed per call rather than scaled by delta; the cycle lasts 0.2 s of summed
        // delta, then the egg snaps back to its start.
        if (eggHopCounter < 0.1) {
            egg.transform.translate(0, 0.02f, 0);
        } else {
            egg.transform.translate(0, -0.017f, 0);
        }
        if (eggHopCounter >= 0.2f) {
            eggHopCounter = 0;
            egg.transform.setTranslation(initEggPos);
        }
    }

    public void lostSink(float delta) {
        eggHopCounter += delta;
        // Moves along the egg's local y at 0.5 units a second, 0.75 over GameScreen's 1.5 s
        // failure fade; the counter is not reset here.
        egg.transform.translate(0, delta * 0.5f, 0);

    }

    public void eggHop(float delta) {
        // Runs only after activateEggHop: 0.1 s up at 1.2 units a second, 0.1 s down, then the egg
        // returns to initEggPos and the flag clears.
        if (eggHop) {
            eggHopCounter += delta;
            if (eggHopCounter < 0.1) {
                egg.transform.translate(0, delta * 1.2f, 0);
            } else {
                egg.transform.translate(0, -delta * 1.2f, 0);
            }
            if (eggHopCounter >= 0.2f) {
                egg.transform.setTranslation(initEggPos);
                eggHopCounter = 0;
                eggHop = false;
            }
        }
    }

    public void render(Aa3d aa3d) {
        aa3d.modelBatch.render(egg, aa3d.env);
        aa3d.modelBatch.render(disk, aa3d.env);
        for (int i = 0; i < stickCount; i++) {
            aa3d.modelBatch.render(sticks[i].getInstance(), aa3d.env);
        }
    }

    public void addStick(Stick stick) {
        // Resetting to angle 0 at the parking spot lets the next rotate swing the stick around
        // with the disk; the array must have a free slot.
        stick.setRotation(0);
        stick.getInstance().transform.setTranslation(initialStickPos);
        sticks[stickCount] = stick;
        stickCount++;
    }

    public Vector3 getPosition() {
        // Returns the shared tempVec, which the next call overwrites, so callers must copy it to
        // keep it.
        disk.transform.getTranslation(tempVec);
        return tempVec;
    }
    public BoundingBox getDiskBoundingBox() {
        return diskBoundingBox;
    }
}
