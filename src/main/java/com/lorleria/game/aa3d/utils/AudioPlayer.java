/*
 * Loads four sound effects and one looping background track from internal assets at construction,
 * then plays them on demand. Each effect checks the sound setting in DataStore at the moment it is
 * played. Music plays without checking the music setting, so that choice is left to the caller.
 * silenceEverything stops all playback but keeps the assets loaded, while dispose releases them,
 * after which this object should not be used again.
 */
package com.lorleria.game.aa3d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioPlayer {
    private Sound applause;
    private Sound stickHit;
    private Sound btnClick;
    private Sound gameOver;
    private Music music;

    public AudioPlayer() {
        applause = Gdx.audio.newSound(Gdx.files.internal("audio/applause.mp3"));
        stickHit = Gdx.audio.newSound(Gdx.files.internal("audio/stick_hit.mp3"));
        btnClick = Gdx.audio.newSound(Gdx.files.internal("audio/btn_click.mp3"));
        gameOver = Gdx.audio.newSound(Gdx.files.internal("audio/gameover.mp3"));

        music = Gdx.audio.newMusic(Gdx.files.internal("audio/Hyperfun.mp3"));
        // Looping is set once here, so every later playMusic call keeps the track repeating.
        music.setLooping(true);
    }

    public void playMusic() {
        music.play();
    }

    public void stopMusic() {
        if(music.isPlaying()) music.stop();
    }


    /**
     * Applause plays at three-quarter volume, while the other effects play at full volume.
     */
    public void playApplause() {
        if(DataStore.isSoundEnabled()) applause.play(0.75f);
    }

    public void playBtnClick() {
        if(DataStore.isSoundEnabled()) btnClick.play(1f);
    }

    public void playStickHit() {
        if(DataStore.isSoundEnabled()) stickHit.play(1f);
    }

    public void playGameOver() {
        if(DataStore.isSoundEnabled()) gameOver.play(1f);
    }

    public void silenceEverything() {
        music.stop();
        applause.stop();
        stickHit.stop();
        btnClick.stop();
        gameOver.stop();
    }

    public void dispose() {
        applause.dispose();
        music.dispose();
        stickHit.dispose();
        btnClick.dispose();
        gameOver.dispose();
    }
}
