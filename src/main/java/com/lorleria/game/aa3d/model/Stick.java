/*
 * Wraps one stick model instance together with the angle, in degrees, at which it sits around the
 * disk, kept separately from its transform. Disk updates that angle while spinning, and GameScreen
 * reads the stick's translation through getX and getY to test hits.
 */
package com.lorleria.game.aa3d.model;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Stick {
    private ModelInstance stickInstance;
    private float rotation = 0;
    private BoundingBox boundingBox;
    /**
     * Reused by getX and getY to read the translation without allocating a new vector.
     */
    private final Vector3 tempVec;

    public Stick(ModelInstance stickInstance, float rotation, BoundingBox boundingBox) {
        this.stickInstance = stickInstance;
        this.rotation = rotation;
        this.boundingBox = boundingBox;
        this.tempVec = new Vector3();
    }

    public ModelInstance getInstance() {
        return stickInstance;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getX() {
        stickInstance.transform.getTranslation(tempVec);
        return tempVec.x;
    }

    public float getY() {
        stickInstance.transform.getTranslation(tempVec);
        return tempVec.y;
    }

    public void translateOnModelCoordinates(float len) {
        // At angle 0 the stick moves straight along its local y by len.
        if(rotation == 0){
            stickInstance.transform.translate(0,len, 0);
        }else {
            float hyp = boundingBox.getHeight();
            float adj = (float) Math.cos(Math.toRadians(rotation)) / hyp;
            float opp = (float) Math.sqrt((hyp * hyp) - adj * adj);
            float ratio = len / hyp;
            stickInstance.transform.translate(adj * ratio, opp * ratio, 0);
        }
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
