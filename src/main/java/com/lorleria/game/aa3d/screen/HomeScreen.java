/*
 * Builds the start menu: a title banner, a play button showing the saved level number, and a
 * settings button, laid out in one top-aligned table on a stage that receives all input. Play
 * loads the saved level through LevelBuilder and switches to a game screen, while settings
 * switches to a new SettingsScreen. Each frame draws the stage and polls the Android BACK key,
 * which opens an exit confirmation dialog on the Android UI thread. Leaving the screen disposes
 * it, so each return builds a fresh instance.
 */
package com.lorleria.game.aa3d.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;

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
import com.lorleria.game.aa3d.android.AndroidLauncher;
import com.lorleria.game.aa3d.level.Level;
import com.lorleria.game.aa3d.level.LevelBuilder;
import com.lorleria.game.aa3d.ui.PlayButton;
import com.lorleria.game.aa3d.utils.DataStore;
import com.lorleria.game.aa3d.utils.Vibration;

/**
 * 游戏主界面，包含主界面Ui的放置和监听，以及按钮的逻辑
 * */
public class HomeScreen extends BaseScreen {

    /**
     * These sizes are read once, when the class is first loaded, so Gdx.graphics must already
     * exist by then and later resizes do not change them. On a 1080x1920 screen, HEADER_HEIGHT =
     * 960, BTN_WIDTH = 540 and BTN_HEIGHT = (1920 - 960) / 2 = 480. The header, play row and
     * settings row then span the full height apart from padding.
     */
    public static final int HEADER_HEIGHT = Gdx.graphics.getHeight() / 2;
    public static final int BTN_WIDTH     = Gdx.graphics.getWidth()/2;
    public static final int BTN_HEIGHT  = (Gdx.graphics.getHeight() - HEADER_HEIGHT) / 2;

    private PlayButton              playBtn;
    private Label header;
    private TextButton settingsBtn;
    private Stage                   stage;
    private Table                   table;
    /**
     * Set when BACK is first seen held, so the dialog opens once rather than on every frame the
     * key stays down. It is cleared when the dialog is dismissed with Cancel or cancelled, and
     * stays set if the user confirms exit.
     */
    private boolean  BackHasTouched;

    public HomeScreen(Aa3d aa3d) {
        super(aa3d);
        setupUI();
        setupInputListener();
        // The stage must be the input processor for the buttons' click listeners to fire. Catching
        // BACK keeps the system from handling it, so render can poll the key and show the exit
        // dialog instead.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    private void setupUI () {

        stage = new Stage(new ScreenViewport());
        table = new Table();
        table.setWidth(stage.getWidth());
        table.align(Align.center | Align.top);
        // Putting the table's origin at the top edge, with top alignment, makes its rows stack
        // downward from the top of the screen.
        table.setPosition(0, Gdx.graphics.getHeight());

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = aa3d.assets.bitmapFont;
        headerStyle.fontColor = Color.WHITE;
        headerStyle.background = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapOrange)));
        Label.LabelStyle levelTextStyle = new Label.LabelStyle();
        levelTextStyle.font = aa3d.assets.bitmapFont;
        levelTextStyle.fontColor = Color.WHITE;
        levelTextStyle.background = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapTrans)));

        final TextButton.TextButtonStyle playStyle = new TextButton.TextButtonStyle();
        playStyle.font = aa3d.assets.bitmapFont;
        playStyle.fontColor = Color.WHITE;
        playStyle.pressedOffsetX = 0;
        playStyle.unpressedOffsetX = 0;
        playStyle.pressedOffsetY = -4;
        playStyle.down = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapGray)));
        playStyle.up = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapRed)));

        TextButton.TextButtonStyle settingsStyle = new TextButton.TextButtonStyle();
        settingsStyle.font = aa3d.assets.bitmapFont;
        settingsStyle.fontColor = Color.WHITE;
        settingsStyle.pressedOffsetX = 0;
        settingsStyle.unpressedOffsetX = 0;
        settingsStyle.pressedOffsetY = -4;
        settingsStyle.down = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapOrange)));
        settingsStyle.up = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapOrange)));

        header = new Label("插针3D", headerStyle);
        header.setAlignment(Align.center);
        // The level number is read from DataStore only here, when the screen is built. Returning
        // from settings constructs a new HomeScreen, so the label picks up the current value at
        // that point.
        playBtn = new PlayButton("开始",  " \n第" + DataStore.getLevel() + "关", playStyle, levelTextStyle);
        settingsBtn = new TextButton("设置", settingsStyle );
        // The header and play cells span two columns, while the nested settings table below sits
        // in a single cell.
        table.add(header).width(Gdx.graphics.getWidth()).height(HEADER_HEIGHT).colspan(2);
        table.row().padTop(2);
        table.add(playBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT).colspan(2);
        table.row();

        Table innerTable_left = new Table();
        innerTable_left.setWidth(BTN_WIDTH);
        innerTable_left.align(Align.center | Align.top);

        innerTable_left.add(settingsBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT).padBottom(0.5F);
        innerTable_left.row();
        innerTable_left.padTop(1F);
        table.add(innerTable_left).padRight(0.5F);

        stage.addActor(table);
    }

    private void setupInputListener () {
        playBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                // A null level leaves the home screen in place and only writes a log entry.
                Level level = LevelBuilder.getLevel(DataStore.getLevel());
                if (level != null) {
                    aa3d.setScreen(new GameScreen(aa3d, level));
                } else {
                    Gdx.app.log("PARSING ERROR", "Error parsing level file");
                }
            }
        });

        settingsBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                aa3d.setScreen(new SettingsScreen(aa3d));
            }
        });
    }

    @Override public void hide () {
        // each visit builds a new screen, so the one left is released
        stage.dispose();
        dispose();
    }

    @Override public void render (float delta) {
        super.render(delta);
        stage.act(delta);
        stage.draw();

        // isKeyPressed polls the held state rather than delivering an event, so the flag is what
        // stops one press from opening many dialogs. The dialog is built through runOnUiThread
        // because Android dialogs have to be created on the UI thread, not the libGDX render
        // thread.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) && !BackHasTouched) {
            BackHasTouched = true;
            AndroidLauncher.getInstance().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(AndroidLauncher.getInstance())
                                    .setTitle("确定退出吗")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            BackHasTouched = false;
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            BackHasTouched = false;
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Exiting ends the app, so BackHasTouched is not reset
                                            // on this path.
                                            Gdx.app.exit();
                                        }
                                    })
                                    .show();
                        }
                    }
            );
        }
    }

}
