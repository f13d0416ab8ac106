/*
 * Base for the game's screens: each frame render clears color and depth to one grey taken from a
 * shared constant, and every texture made through texture(...) is kept in a list so dispose
 * releases them together. Subclasses make their textures through texture so that disposing the
 * screen frees them.
 */
package com.lorleria.game.aa3d.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.lorleria.game.aa3d.Aa3d;
import com.lorleria.game.aa3d.Static;

public abstract class BaseScreen implements Screen {

    protected Aa3d aa3d;
    /**
     * Filled only by texture(...); dispose walks this list.
     */
    private final Array<Texture> textures = new Array<Texture>();

    public BaseScreen(Aa3d aa3d) {
        this.aa3d = aa3d;
    }

    /** A texture of the pixmap, which dispose releases. */
    protected Texture texture(Pixmap pixmap) {
        Texture texture = new Texture(pixmap);
        textures.add(texture);
        return texture;
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // One value for red, green and blue gives a grey, with alpha fixed at 1.
        float c = Static.GAME_SCREEN_BACKGROUND_COLOR;
        Gdx.gl.glClearColor(c, c, c, 1);
        // Depth is cleared along with color so the last frame's depths cannot hide this frame's 3D
        // models.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        for (Texture texture : textures) {
            texture.dispose();
        }
    }
}
