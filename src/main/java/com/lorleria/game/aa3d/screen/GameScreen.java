/*
 * Runs one level of the game: a rotating disk that the player hits by firing sticks upward. A
 * small state machine moves from a countdown (FADE_IN) to aiming (IDLE) and flight (SHOOTING). It
 * goes on to a win or loss animation (FADE_OUT) and finally to a hand-off to GameOverScreen.
 * render dispatches on the state every frame and then draws the disk, the waiting stick and the
 * label stage. The disk turns in phases taken from the Level, each ending after a set time or a
 * set angle. GameInput moves IDLE to SHOOTING, and the level's remaining-stick count decides
 * whether the run is won.
 */
package com.lorleria.game.aa3d.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.lorleria.game.aa3d.Aa3d;
import com.lorleria.game.aa3d.Static;
import com.lorleria.game.aa3d.level.Level;
import com.lorleria.game.aa3d.level.LevelPhase;
import com.lorleria.game.aa3d.model.Disk;
import com.lorleria.game.aa3d.model.Stick;
import com.lorleria.game.aa3d.utils.Utils;
import com.lorleria.game.aa3d.utils.Vibration;

public class GameScreen extends BaseScreen{

    private final String TAG = GameScreen.class.getName();
    /**
     * State changes happen only inside render's helpers and GameInput.handleClick. Only IDLE
     * accepts a shot.
     */
    private enum GameState {IDLE, SHOOTING, FADE_OUT, FADE_IN, GAME_OVER}

    /**
     * Every screen starts with the countdown.
     */
    private GameState state = GameState.FADE_IN;
    private boolean gameWon = false;
    /**
     * Shared by fadeIn and fadeOut. Each resets it to zero when it finishes, so the next fade
     * starts from zero.
     */
    private float fadeCounter = 0;

    /**
     * Used as the camera's x position in the constructor.
     */
    public static final float DISK_POS = 50f;
    public static final float SHOT_SPEED = 45f;

    private Disk disk;
    private Stick currentStick;
    private Label remainingLabel;
    private Label fadeLabel;
    private Label dummyLabel;
    private Table table;
    private Stage stage;
    private Level level;
    private LevelPhase currentPhase;
    /**
     * Elapsed seconds and rotated degrees within the current phase. moveDisk zeroes both whenever
     * it switches phase.
     */
    private float phaseTimeCounter;
    private float phaseDegreeCounter;
    private boolean BackHasTouched;

    public GameScreen(Aa3d aa3d, Level level) {
        super(aa3d);
        this.level = level;
        // The first phase has to be taken before any frame, because moveDisk reads currentPhase
        // without a null check.
        currentPhase = level.next();
        setupUi();
        BackHasTouched = false;
        aa3d.cam.position.x = DISK_POS;
        aa3d.cam.position.y = 43f;
        aa3d.cam.position.z = 4f;
        System.out.println(aa3d.assets.diskModel.toString());

        disk = new Disk(aa3d.assets.diskModel, aa3d.assets.eggModel, aa3d.assets.stickModel, level);
        // spawnNewStick places the stick relative to the disk, so it must run after the disk
        // exists.
        spawnNewStick();

        // GameInput receives events before the stage. Its return values decide which events reach
        // the stage.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new GameInput());
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    private void setupUi() {
        stage = new Stage(new ScreenViewport());
        table = new Table(); // create table
        table.setWidth(stage.getWidth());
        table.align(Align.center | Align.bottom);


        Label.LabelStyle fadeLabelStyle = new Label.LabelStyle();
        fadeLabelStyle.font = aa3d.assets.bitmapFont;
        fadeLabelStyle.fontColor = Static.GRAY;
        Label.LabelStyle levelLabelStyle = new Label.LabelStyle();
        levelLabelStyle.font = aa3d.assets.bitmapFont;
        levelLabelStyle.fontColor = Static.GRAY;

        //argument 1:String,argument 2:LabelStyle
        remainingLabel = new Label("剩余" + level.getSticks() + "个", levelLabelStyle);
        remainingLabel.setAlignment(Align.top);

        fadeLabel = new Label("fade", fadeLabelStyle);
        fadeLabel.setAlignment(Align.top);

        // Example on an 800-pixel-high screen: pad = 200, the fade label row is 200 high, and the
        // remaining-count label gets 100 pixels of bottom padding.
        float pad = Gdx.graphics.getHeight() * 0.25f;
        table.add(fadeLabel).height(stage.getHeight() * 0.25f).colspan(2);
        table.row();
        table.add(remainingLabel).width(Gdx.graphics.getWidth()).padBottom(pad * 0.5f);
        table.add(dummyLabel).width(Gdx.graphics.getWidth() * 0.5f).padBottom(pad * 2.5f);

        stage.addActor(table);
    }

    private void spawnNewStick() {
        currentStick = new Stick(new ModelInstance(aa3d.assets.stickModel), 0f, aa3d.stickBoundingBox);
        Vector3 diskPosition = disk.getPosition();
        // The new stick sits under the disk centre: lowered by 2.6 times the disk's bounding-box
        // width and pushed back in z by 0.6 times its height.
        currentStick.getInstance().transform.translate(diskPosition.x, diskPosition.y - 2.6f * disk.getDiskBoundingBox().getWidth(), 0.6f * -disk.getDiskBoundingBox().getHeight());
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Rotation and shot movement run only while aiming or shooting, so the disk stands still
        // during the countdown and the end animations.
        if (state == GameState.IDLE || state == GameState.SHOOTING) {
            moveDisk(delta);
            updateCurrentShot(delta);
        } else if (state == GameState.FADE_OUT) {
            fadeOut(delta);
        } else if (state == GameState.FADE_IN) {
            fadeIn(delta);
        } else if (state == GameState.GAME_OVER) {
            // The screen change happens one frame after FADE_OUT ends. A zero remaining-stick
            // count is what marks the run as won.
            GameOverScreen gameOverScreen = new GameOverScreen(aa3d, level.getSticks() == 0);
            aa3d.setScreen(gameOverScreen);
        }
        // Drawing runs in every state, so the disk, the waiting stick and the labels stay visible
        // during the fades.
        aa3d.cam.update();
        disk.eggHop(delta);
        aa3d.modelBatch.begin(aa3d.cam);
        disk.render(aa3d);
        aa3d.modelBatch.render(currentStick.getInstance(), aa3d.env);
        aa3d.modelBatch.end();
        stage.act();
        stage.draw();
        stage.keyDown(Input.Keys.BACK);
    }

    /**
     * Shows 3, 2, 1 and a start message for half a second each. At 1.2 s, for example, the label
     * reads "1". Once more than 2 s have passed, the counter resets, the label shows the level
     * number and aiming begins.
     */
    private void fadeIn(float delta) {
        fadeCounter += delta;
        if (fadeCounter <= 0.5f) {
            fadeLabel.setText("3");
        } else if (fadeCounter <= 1.0f) {
            fadeLabel.setText("2");
        } else if (fadeCounter <= 1.5f) {
            fadeLabel.setText("1");
        } else if (fadeCounter <= 2.0f) {
            fadeLabel.setText("开始 !!!");
        } else {
            fadeCounter = 0;
            fadeLabel.setText("第" + level.getLevelNumber() + "关");
            state = GameState.IDLE;
        }
        for (Stick stick: disk.getSticks()) {
            // Slots that are null are skipped. A stick on the disk farther from the disk than the
            // attach distance is moved inward by 4.5 units per second each frame until it comes
            // within that distance.
            if (stick != null && Utils.distance(stick, disk) > disk.getPosition().y - Disk.initialStickPos.y) {
                stick.translateOnModelCoordinates(4.5f * delta);
            }
        }
    }

    /**
     * A win plays the jump for 3 s and a loss plays the sink for 1.5 s, after which the state
     * becomes GAME_OVER.
     */
    private void fadeOut(float delta) {
        fadeCounter += delta;
        if (gameWon) {
            fadeLabel.setText("您赢了");
            disk.winnerJump(delta);
            if (fadeCounter >= 3f) {
                fadeCounter = 0;
                state = GameState.GAME_OVER;
            }
        } else {
            fadeLabel.setText("您输了");
            disk.lostSink(delta);
            if (fadeCounter >= 1.5f) {
                fadeCounter = 0;
                state = GameState.GAME_OVER;
            }
        }
    }

    private void moveDisk(float delta) {
        // rotation is signed, but the degree budget counts its absolute value, so phases turning
        // either way end the same way. A time limit wins over a degree limit when both are set.
        // Example: speed -90 and delta 0.1 add 9 degrees, so a 180-degree phase ends after 20 such
        // frames.
        float rotation = currentPhase.getSpeed() * delta;
        if (currentPhase.getDurationInSec() != null) {
            phaseTimeCounter += delta;
            if (phaseTimeCounter >= currentPhase.getDurationInSec()) {
                currentPhase = level.next();
                phaseTimeCounter = 0f;
                phaseDegreeCounter = 0f;
            }
        }
        else if (currentPhase.getDegree() != null) {
            phaseDegreeCounter += Math.abs(rotation);
            if (phaseDegreeCounter >= currentPhase.getDegree()) {
                currentPhase = level.next();
                phaseTimeCounter = 0f;
                phaseDegreeCounter = 0f;
            }
        }
        disk.eggHop(delta);
        disk.rotate(rotation);
    }

    private void updateCurrentShot(float delta) {
        if (currentStick != null && state == GameState.SHOOTING) {
            // shooting => go game over / next level
            currentStick.getInstance().transform.translate(0, SHOT_SPEED * delta, 0);
            boolean gameOver = false;
            // The stick attaches only once it reaches the attach height without touching another
            // stick. Between those points it keeps flying, and the state stays SHOOTING.
            if (isCurrentStickInValidPosition()) {
                // no collision => shoot
                if (currentStick.getY() >= Disk.initialStickPos.y) {
                    // reached initial stick pos -> attach stick and spawn a new one
                    aa3d.audioPlayer.playStickHit();
                    Vibration.vibrate(20);
                    disk.activateEggHop();
                    // The count is decremented before the win check, so attaching the last stick
                    // leaves zero and sets gameWon.
                    level.setSticks(level.getSticks() - 1);
                    disk.addStick(currentStick);
                    if (level.getSticks() == 0) {
                        gameOver = true;
                        gameWon = true;
                    } else {
                        state = GameState.IDLE;
                    }
                    spawnNewStick();
                    remainingLabel.setText("剩余" + level.getSticks() + "个");
                }
            } else {
                // collision
                currentStick.getInstance().transform.setTranslation(Disk.initialStickPos);
                gameOver = true;
                gameWon = false;
            }
            if (gameOver) {
                if (!gameWon) {
                    // a stick that touched another joins the disk; the last stick of a won level is on it already
                    disk.addStick(currentStick);
                    spawnNewStick();
                }
                state = GameState.FADE_OUT;
                if (gameWon) {
                    aa3d.audioPlayer.playApplause();
                } else {
                    aa3d.audioPlayer.playGameOver();
                }
            }
        }
    }


    /**
     * Checks only the first getStickCount() slots of the disk's stick array. It returns false as
     * soon as one attached stick overlaps the flying stick on x and is at most 0.5 above it on y.
     */
    public boolean isCurrentStickInValidPosition() {
        for (int i = 0; i < disk.getStickCount(); i++) {
            // check X overlap and Y distance
            float plateStickX = disk.getSticks()[i].getX();
            float plateStickY = disk.getSticks()[i].getY();
            // Two equal-width sticks overlap when their centres are less than two half-widths
            // apart. For example, with half-width 0.2, centres at 1.0 and 1.3 overlap (1.2 > 1.1
            // and 0.8 < 1.5).
            if (plateStickX + aa3d.stickBoundingBoxHalfWidth > (currentStick.getX() - aa3d.stickBoundingBoxHalfWidth) &&
                    plateStickX - aa3d.stickBoundingBoxHalfWidth < (currentStick.getX() + aa3d.stickBoundingBoxHalfWidth)) {
                if (plateStickY - currentStick.getY() <= 0.5f) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An inner class, so it reads and changes the screen's state directly.
     */
    class GameInput implements InputProcessor {
        private void handleClick() {
            // Taps while a shot is in flight or during the fades are ignored, so a stick is never
            // fired twice.
            if (state == GameState.IDLE) {
                state = GameState.SHOOTING;
            }
        }
        @Override
        public boolean keyDown(int keycode) {
            if (keycode == Input.Keys.SPACE) {
                handleClick();
            }
            // Every key except BACK is reported as handled. BACK alone is passed on to the stage
            // behind this processor.
            return keycode != Input.Keys.BACK;
        }

        @Override
        public boolean keyUp(int keycode) {
            return false;
        }

        @Override
        public boolean keyTyped(char character) {
            return false;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            handleClick();
            // Every touch is consumed here, so the stage never receives touch-down events.
            return true;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            return false;
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            return false;
        }

        @Override
        public boolean scrolled(float amountX, float amountY) {
            return false;
        }
    }
}
