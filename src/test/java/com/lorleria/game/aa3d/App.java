package com.lorleria.game.aa3d;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorleria.game.aa3d.android.AndroidLauncher;
import com.lorleria.game.aa3d.host.GLStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** Starts the app as Android does: the activity, then the GL surface callbacks, then frames with real time between them. */
public class App {

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidGraphics graphics;
	public final Aa3d game;

	private App(Runnable settings) {
		// Every media source is given a length of 1000 ms and a preparation delay of 0. Without a
		// provider, the shadow player cannot play the music.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup takes the activity through create, start and resume. These set Gdx.graphics and
		// Gdx.app, which the next two lines read.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		graphics = (AndroidGraphics) Gdx.graphics;
		game = (Aa3d) Gdx.app.getApplicationListener();
		// This must run before the surface callbacks below, since Aa3d.create is run from them and
		// reads the saved settings.
		settings.run();
		// GL calls go to GLStandIn.GL. It is set before the surface callbacks, which make GL
		// calls.
		graphics.setGL20(GLStandIn.GL);
		graphics.onSurfaceCreated((GL10) GLStandIn.GL, null);
		// The surface is 480 by 800, so taps in tests use these pixels: (240, 400) is the middle.
		graphics.onSurfaceChanged((GL10) GLStandIn.GL, 480, 800);
		frame();
	}

	/** Starts the app; settings runs before Aa3d.create, with the saved settings the test depends on. */
	public static App start(Runnable settings) {
		return new App(settings);
	}

	public void frame() {
		try {
			// Sleeping lets real time pass between frames, so the frame delta comes to about 16 ms
			// or more, as on a device.
			Thread.sleep(16);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame((GL10) GLStandIn.GL);
		// Runs what was posted to the main thread, such as dialogs and finishing the activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(float seconds) {
		// This counts wall time, not frames. 0.1 s gives at most about 6 frames, and 0 or less
		// gives none.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) frame();
	}

	/** Runs frames until a label on the stage reads text, for seconds at most; whether it did. */
	public boolean waitFor(String text, float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!shows(text) && System.nanoTime() < end) frame();
		// Checked again after the loop, so a label that appears on the last frame still counts. A
		// timeout gives false.
		return shows(text);
	}

	/** A private field's value, to look at what the screen holds. */
	public static Object get(Object owner, String name) throws ReflectiveOperationException {
		// Looks only in the runtime class, not its superclasses. A field declared higher up throws
		// NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	public View view() {
		return graphics.getView();
	}

	/** A tap on the libGDX view, at screen coordinates (y down). */
	public void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A frame after each event lets libGDX take in the down before the up arrives.
		frame();
		view().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/** A tap at the middle of a scene2d actor, where the stage laid it out. */
	public void click(Actor actor) {
		// The actor's centre goes from local to stage coordinates, then to screen coordinates with
		// y down, the form tap expects.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(p);
		tap(p.x, p.y);
	}

	/** The scene2d stage that takes the input now. */
	public Stage stage() {
		InputProcessor input = Gdx.input.getInputProcessor();
		if (input instanceof InputMultiplexer) {
			for (InputProcessor processor : ((InputMultiplexer) input).getProcessors()) {
				if (processor instanceof Stage) return (Stage) processor;
			}
		}
		// Throws ClassCastException when the processor is neither a Stage nor a multiplexer
		// holding one.
		return (Stage) input;
	}

	/** The actor of that type on the stage whose text reads text, or the first of that type when text is null. */
	public <T extends Actor> T find(Class<T> type, String text) {
		return find(stage().getRoot(), type, text);
	}

	private static <T extends Actor> T find(Actor actor, Class<T> type, String text) {
		// Depth first, a parent before its children. The first match wins.
		if (type.isInstance(actor) && (text == null || text.equals(text(actor)))) return type.cast(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				T found = find(child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String text(Actor actor) {
		if (actor instanceof Label) return ((Label) actor).getText().toString();
		if (actor instanceof TextButton) return ((TextButton) actor).getText().toString();
		// Other actors have no text, so they match only when text is null.
		return null;
	}

	/** Whether a label on the stage reads text. */
	public boolean shows(String text) {
		// A TextButton holds its text in a child Label, so button text counts here too.
		return find(Label.class, text) != null;
	}

	public Music music() throws ReflectiveOperationException {
		return (Music) get(game.audioPlayer, "music");
	}

	/** A key pressed and let go, as the device hands it to the activity. */
	public void key(int keyCode) {
		// Dispatched through the activity as device keys are, with a frame after each event so the
		// game handles it.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/** How many sounds the app has played so far. */
	public int soundsPlayed() throws ReflectiveOperationException {
		// Counts the plays that Robolectric's SoundPool shadow records for the SoundPool inside
		// Gdx.audio.
		return ((List<?>) get(shadowOf((SoundPool) get(Gdx.audio, "soundPool")), "playedSounds")).size();
	}
}
