package com.lorleria.game.aa3d.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.lorleria.game.aa3d.Aa3d;
import com.lorleria.game.aa3d.Static;

public abstract class BaseScreen implements Screen {

    protected Aa3d aa3d;

    public BaseScreen(Aa3d aa3d) {
        this.aa3d = aa3d;
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        float c = Static.GAME_SCREEN_BACKGROUND_COLOR;
        Gdx.gl.glClearColor(c, c, c, 1);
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
    }
}
