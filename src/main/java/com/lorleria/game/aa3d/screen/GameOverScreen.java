/*
 * Shows the result screen after a level ends, with a win or loss header, the level number and two
 * full-width buttons. On a win the constructor first advances the stored level, and it does this
 * before setupUI, so both the header and the "play again" button use the new level. setupUI builds
 * the scene2d stage, setupInputListener wires the buttons, and the constructor then makes the
 * stage the input processor. The retry/next button rebuilds a level from the stored level number
 * and opens a GameScreen. The back button opens the HomeScreen.
 */
package com.lorleria.game.aa3d.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.lorleria.game.aa3d.Aa3d;
import com.lorleria.game.aa3d.Static;
import com.lorleria.game.aa3d.level.Level;
import com.lorleria.game.aa3d.level.LevelBuilder;
import com.lorleria.game.aa3d.utils.DataStore;
import com.lorleria.game.aa3d.utils.Vibration;

public class GameOverScreen extends BaseScreen {
    /**
     * Equals one third of the screen height, for example (900 - 300) * 0.5 = 300 on a 900-pixel
     * screen. The two headers take one sixth each (150 + 150), so the four rows together fill the
     * screen exactly.
     */
    public final int BTN_HEIGHT = (int)((Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/3f)*0.5f);
    private Stage stage;
    private Table table;
    private Label header1;
    private Label header2;
    private TextButton playAgainBtn;
    private TextButton backBtn;
    private boolean won;

    /**
     * The stored level only moves forward while it stays within Static.LEVEL_COUNT. After winning
     * the last level the value stays put, so the next button replays that same level.
     */
    public GameOverScreen(Aa3d aa3d, boolean won) {
        super(aa3d);
        this.won = won;
        int level = DataStore.getLevel();
        if (won) {
            int newLevel = level + 1;
            if (newLevel <= Static.LEVEL_COUNT) {
                DataStore.setLevel(newLevel);
            }
        }
        setupUI();
        setupInputListener();
        // The stage must exist before it becomes the input processor, so this call comes after
        // setupUI. Catching the back key keeps the platform from handling it by default.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void pause() {
        aa3d.audioPlayer.silenceEverything();
    }

    @Override
    public void resume() {
        // Music restarts only if it is enabled, even though pause silenced all audio.
        if (DataStore.isMusicEnabled()) {
            aa3d.audioPlayer.playMusic();
        }
    }
    //将窗口尺寸填入stage,设定table宽度,创建drawable,设定位置
    private void setupUI() {
        // The ScreenViewport maps one world unit to one pixel, so the pixel sizes given to the
        // table cells below apply directly.
        stage = new Stage(new ScreenViewport());
        table = new Table(); // create table
        table.setWidth(stage.getWidth());
        table.align(Align.center | Align.top);
        TextureRegionDrawable headerDrawable = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapOrange)));
        TextureRegionDrawable redDrawable = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapRed)));
        TextureRegionDrawable backDrawable = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapOrange)));
        // The table is anchored at the top edge of the screen and its content is top-aligned, so
        // the rows stack downward from the top.
        table.setPosition(0, Gdx.graphics.getHeight());

        Label.LabelStyle header1Style = new Label.LabelStyle();
        header1Style.font = aa3d.assets.bitmapFont;
        header1Style.fontColor = Color.WHITE;
        header1Style.background = headerDrawable;
        Label.LabelStyle header2Style = new Label.LabelStyle();
        header2Style.font = aa3d.assets.bitmapFont;
        header2Style.fontColor = Color.WHITE;
        header2Style.background = headerDrawable;
        TextButton.TextButtonStyle playAgainStyle = new TextButton.TextButtonStyle();
        playAgainStyle.font = aa3d.assets.bitmapFont;
        playAgainStyle.fontColor = Color.WHITE;
        playAgainStyle.pressedOffsetX = 0f;
        playAgainStyle.unpressedOffsetX = 0f;
        playAgainStyle.pressedOffsetY = -4f;
        playAgainStyle.down = redDrawable;
        playAgainStyle.up = redDrawable;
        TextButton.TextButtonStyle backStyle = new TextButton.TextButtonStyle();
        backStyle.font = aa3d.assets.bitmapFont;
        backStyle.fontColor = Color.WHITE;
        backStyle.pressedOffsetX = 0f;
        backStyle.unpressedOffsetX = 0f;
        backStyle.pressedOffsetY = -4f;
        backStyle.down = backDrawable;
        backStyle.up = backDrawable;

        // Both branches read the level from DataStore after the constructor's update. After a win
        // the label therefore shows the level about to be played, not the one just finished.
        if (won) {
            header1 = new Label("您赢了", header1Style);
            header2 = new Label("第" + DataStore.getLevel() + "关", header2Style);
        }
        else {
            header1 = new Label("您输了", header1Style);
            header2 = new Label("第" + DataStore.getLevel() + "关", header2Style);
        }
        header1.setAlignment(Align.center | Align.bottom);
        header2.setAlignment(Align.center | Align.top);
        // The same button both advances and retries. What it loads depends only on the stored
        // level, not on this text.
        String playBtnText = won ? "下一关" : "重试";
        playAgainBtn = new TextButton(playBtnText, playAgainStyle);
        backBtn = new TextButton("返回", backStyle);
        table.add(header1).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight()/3f/2f);
        table.row();
        table.add(header2).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight()/3f/ 2f);
        table.row();
        table.add(playAgainBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT);
        table.row();
        table.add(backBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT);
        stage.addActor(table);
    }

    private void setupInputListener() {
        playAgainBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                // After a win this is the next level (or the last one again). After a loss it is
                // the level just played. If LevelBuilder returns null, only a log line is written
                // and the screen stays open.
                Level level = LevelBuilder.getLevel(DataStore.getLevel());
                if (level != null) {
                    aa3d.setScreen(new GameScreen(aa3d, level));
                } else {
                    Gdx.app.log("PARSING ERROR", "Error parsing level file");
                }
            }
        });
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                aa3d.setScreen(new HomeScreen(aa3d));
            }
        });
    }

    @Override
    public void hide() {
        stage.dispose();
        dispose();
    }

    //处理每帧的渲染和输入事件
    @Override
    public void render(float delta) {
        super.render(delta);
        stage.act(delta);
        stage.draw();
        stage.keyDown(Input.Keys.BACK);
    }
}
