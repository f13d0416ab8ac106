/*
 * Builds the rendering, lighting, audio and asset objects that screens share through public
 * fields, then hands control to the home screen. create loads Assets before init because init
 * measures the stick model's bounding box. The camera sits at (0, -5, 5), looks at the origin and
 * has a 67-degree field of view. render passes each frame to Game, which drives the current
 * screen, and dispose frees the batches, the audio player and the assets.
 */
package com.lorleria.game.aa3d;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.lorleria.game.aa3d.screen.HomeScreen;
import com.lorleria.game.aa3d.utils.AudioPlayer;
import com.lorleria.game.aa3d.utils.DataStore;

public class Aa3d extends Game {

	public PerspectiveCamera cam;
	public ModelBatch modelBatch;
	public SpriteBatch spriteBatch;
	public AudioPlayer audioPlayer;
	public BoundingBox stickBoundingBox;
	public float stickBoundingBoxHalfWidth;
	public Environment env;
	public Assets assets;
	public GlyphLayout glyphLayout;

	@Override
	public void create () {

		// Assets must exist before init runs, because init reads stickModel from it.
		assets = new Assets();
		init();

		audioPlayer = new AudioPlayer();
		// The player is created either way, so dispose can always release it, but music only
		// starts when the stored setting allows it.
		if (DataStore.isMusicEnabled()) {
			audioPlayer.playMusic();
		}

		this.setScreen(new HomeScreen(this));
	}
	
	private void init() {
		cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		cam.position.set(0, -5f, 5f);
		cam.lookAt(0, 0, 0);
		cam.near = 0.1f;
		cam.far = 300f;

		modelBatch = new ModelBatch();
		spriteBatch = new SpriteBatch();
		
		stickBoundingBox = new BoundingBox();
		assets.stickModel.calculateBoundingBox(stickBoundingBox);
		// Half the model's width, e.g. a box 0.4 units wide gives 0.2.
		stickBoundingBoxHalfWidth = stickBoundingBox.getWidth() * 0.5f;
		
		// disc lighting
		env = new Environment();
		// Grey ambient light at 0.7 per channel, plus a stronger and a faint directional light
		// below it.
		env.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.7f, 1f));
		env.add(new DirectionalLight().set(0.56f, 0.56f, 0.56f, -4f, -0.8f, -0.8f));
		env.add(new DirectionalLight().set(0.1f, 0.1f, 0.1f, 0.1f, -0.8f, -0.8f));
		
		glyphLayout = new GlyphLayout();
	}
	
	@Override
	public void render () {
		// Without this call the active screen would never render.
		super.render();
	}
	
	@Override
	public void dispose () {
		modelBatch.dispose();
		spriteBatch.dispose();
		audioPlayer.dispose();
		assets.dispose();
	}

	
}
