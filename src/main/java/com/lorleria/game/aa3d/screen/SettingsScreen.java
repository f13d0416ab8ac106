/*
 * Shows a settings menu with sound, vibration and music toggles and a back button, stacked
 * top-down in a single table on a stage that takes all input. Each toggle's label is set from the
 * flag stored in DataStore when the screen is built. A click flips that flag and rewrites the
 * label to match, so the text reflects what is stored. The music toggle also starts or stops
 * playback at once, and back constructs a new HomeScreen while leaving disposes this one.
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
import com.lorleria.game.aa3d.utils.DataStore;
import com.lorleria.game.aa3d.utils.Vibration;

public class SettingsScreen extends BaseScreen {

    /**
     * BTN_HEIGHT is a fifth of the screen height, using integer division. The rows use 1.5 + 1 + 1
     * + 1 + 0.5 = 5 of these, so they fill the height apart from the 2-unit gaps. On a
     * 1920-pixel-tall screen, BTN_HEIGHT = 384, the header is 576, each toggle is 384 and back is
     * 192.
     */
    public final int                BTN_WIDTH = Gdx.graphics.getWidth() / 2;
    public final int                BTN_HEIGHT = Gdx.graphics.getHeight() / 5;

    private Stage stage;
    private Table table;
    private Label header;
    private TextButton soundBtn;
    private TextButton vibroBtn;
    private TextButton musicBtn;
    private TextButton backBtn;

    public SettingsScreen(Aa3d aa3d) {
        super(aa3d);
        setupUI();
        setupInputListener();
        Gdx.input.setInputProcessor(stage);
    }

    private void setupUI () {

        stage = new Stage(new ScreenViewport());
        table = new Table();
        table.setWidth(stage.getWidth());
        table.align(Align.center | Align.top);
        table.setPosition(0, Gdx.graphics.getHeight());

        // styles for the buttons
        TextureRegionDrawable redDrawable = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapRed)));
        // Each drawable wraps a texture made from a pixmap in the shared assets. redDrawable
        // serves both as the header background and as the up state of mediumButtonStyle.
        TextureRegionDrawable grayDrawable = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapGray)));
        TextureRegionDrawable up = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapOrange)));
        TextureRegionDrawable down = new TextureRegionDrawable(new TextureRegion(texture(aa3d.assets.pixmapGray)));

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = aa3d.assets.bitmapFont;
        headerStyle.fontColor = Color.WHITE;
        headerStyle.background = redDrawable;
        final TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = aa3d.assets.bitmapFont;
        buttonStyle.fontColor = Color.BLACK;
        // When pressed, the text shifts 4 units right and 4 down, so the button appears pushed in.
        buttonStyle.pressedOffsetX = 4;
        buttonStyle.unpressedOffsetX = 0;
        buttonStyle.pressedOffsetY = -4;
        buttonStyle.down = down;
        buttonStyle.up = up;
        final TextButton.TextButtonStyle mediumButtonStyle = new TextButton.TextButtonStyle();
        mediumButtonStyle.font = aa3d.assets.fontMedium;
        mediumButtonStyle.fontColor = Color.BLACK;
        mediumButtonStyle.pressedOffsetX = 4;
        mediumButtonStyle.unpressedOffsetX = 0;
        mediumButtonStyle.pressedOffsetY = -4;
        mediumButtonStyle.down = grayDrawable;
        mediumButtonStyle.up = redDrawable;

        header = new Label("设置", headerStyle);
        header.setAlignment(Align.center);
        soundBtn = new TextButton("声音",  buttonStyle);
        // The label comes from the stored flag; the text passed to the constructor is replaced
        // right away.
        if (DataStore.isSoundEnabled()) {
            soundBtn.setText("声音开");
        } else {
            soundBtn.setText("声音关");
        }
        vibroBtn = new TextButton("震动", buttonStyle);
        if (DataStore.isVibroEnabled()) {
            vibroBtn.setText("震动开");
        } else {
            vibroBtn.setText("震动关");
        }
        musicBtn = new TextButton("背景音乐", buttonStyle);
        if (DataStore.isMusicEnabled()) {
            musicBtn.setText("音乐开");
        } else {
            musicBtn.setText("音乐关");
        }

        backBtn = new TextButton("返回", buttonStyle);

        table.row();
        // The header is one and a half rows tall and the back button half a row, so the cell
        // heights are computed as floats.
        table.add(header).width(Gdx.graphics.getWidth()).height((float) (1.5 * BTN_HEIGHT)).padBottom(2).colspan(2);
        table.row();
        table.add(soundBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT).padBottom(2).colspan(2);
        table.row();
        table.add(vibroBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT).padBottom(2).colspan(2);
        table.row();
        table.add(musicBtn).width(stage.getWidth()).height(BTN_HEIGHT).padBottom(2).colspan(2);
        table.row();
        table.add(backBtn).width(Gdx.graphics.getWidth()).height(BTN_HEIGHT / 2.0F).colspan(2);
        stage.addActor(table);
    }

    private void setupInputListener () {
        soundBtn.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                // The branch reads the stored flag at click time rather than the button text, so
                // label and setting stay in step even if the flag was changed elsewhere.
                if (!DataStore.isSoundEnabled()) {
                    DataStore.enableSound(true);
                    soundBtn.setText("声音开");
                } else {
                    DataStore.enableSound(false);
                    soundBtn.setText("声音关");
                }
            }
        });

        vibroBtn.addListener(new ClickListener() {
            @Override public void clicked (InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                if (!DataStore.isVibroEnabled()) {
                    DataStore.enableVibro(true);
                    vibroBtn.setText("震动开");
                } else {
                    DataStore.enableVibro(false);
                    vibroBtn.setText("震动关");
                }
            }
        });

        musicBtn.addListener(new ClickListener() {
            @Override public void clicked (InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                // Unlike the sound and vibration toggles, this one acts on the player immediately
                // as well as saving the flag.
                if (!DataStore.isMusicEnabled()) {
                    DataStore.enableMusic(true);
                    musicBtn.setText("音乐开");
                    aa3d.audioPlayer.playMusic();
                } else {
                    DataStore.enableMusic(false);
                    musicBtn.setText("音乐关");
                    aa3d.audioPlayer.stopMusic();
                }
            }
        });

        backBtn.addListener(new ClickListener() {
            @Override public void clicked (InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                aa3d.audioPlayer.playBtnClick();
                Vibration.vibrate(20);
                // A new HomeScreen is built instead of reusing the old one, which disposed itself
                // on hide. Its constructor also takes input processing back from this stage.
                aa3d.setScreen(new HomeScreen(aa3d));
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

        // Passes a BACK key-down event to the stage on every frame, whether or not the key is
        // held.
        stage.keyDown(Input.Keys.BACK);
    }
}
