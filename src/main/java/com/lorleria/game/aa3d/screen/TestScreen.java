/*
 * Renders one level's disk plus a single stick offset from the disk's position, advancing the
 * disk's eggHop animation each frame. No input processor is set here.
 */
package com.lorleria.game.aa3d.screen;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.lorleria.game.aa3d.Aa3d;
import com.lorleria.game.aa3d.level.Level;
import com.lorleria.game.aa3d.model.Disk;
import com.lorleria.game.aa3d.model.Stick;

public class TestScreen extends BaseScreen {

    private Disk disk;
    private Stick currentStick;
    public TestScreen(Aa3d aa3d, Level level) {
        super(aa3d);
        disk = new Disk(aa3d.assets.diskModel, aa3d.assets.eggModel, aa3d.assets.stickModel, level);
        currentStick = new Stick(new ModelInstance(aa3d.assets.stickModel), 0F, aa3d.stickBoundingBox);
        Vector3 platePos = disk.getPosition();
        // The stick is moved from the disk's position down in y by 0.25% of the disk's
        // bounding-box width, and toward negative z by a quarter of its height.
        currentStick.getInstance().transform.translate(platePos.x, platePos.y - 0.0025f * disk.getDiskBoundingBox().getWidth(),  -0.25F *
                disk.getDiskBoundingBox().getHeight());
    }

    @Override
    public void render(float delta){
        super.render(delta);
        // The animation advances before the camera and batch run, so each frame draws its updated
        // state.
        disk.eggHop(delta);
        aa3d.cam.update();
        aa3d.modelBatch.begin(aa3d.cam);
        disk.render(aa3d);
        aa3d.modelBatch.render(currentStick.getInstance(), aa3d.env);
        aa3d.modelBatch.end();
    }

}
