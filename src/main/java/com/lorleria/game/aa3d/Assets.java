/*
 * Loads and owns the game's fonts, 1x1 colour pixmaps and 3D models, all inside the constructor,
 * and frees them in dispose. Generated font sizes are fixed fractions of the screen width at
 * construction time, so a later resize does not regenerate them. The three models are read from
 * binary g3db files.
 */
package com.lorleria.game.aa3d;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.UBJsonReader;

public class Assets implements Disposable {
	
	public BitmapFont fontMega_os;
	public BitmapFont fontMega_qs;
	public BitmapFont fontLarge;
	public BitmapFont fontSmall;
	public BitmapFont fontMedium;
	public BitmapFont fontTiny, bitmapFont, fontSelf;
	
	public Pixmap pixmapGray;
	public Pixmap pixmapRed;
	public Pixmap pixmapOrange;
	public Pixmap pixmapTrans;
	
	public Model diskModel;
	public Model eggModel;
	public Model stickModel;

	public Assets() {
		setupFonts();
		setupPixmaps();
		setupModels();
	}
	
	private void setupFonts() {
		
		// fonts
		FreeTypeFontGenerator generator_os = new FreeTypeFontGenerator(Gdx.files.internal("fonts/OpenSans-Light.ttf"));
		FreeTypeFontGenerator generator_qs = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Quicksand_Book.otf"));
		// One parameter object is reused, so each size must be assigned right before the
		// generateFont call that should use it.
		FreeTypeFontGenerator.FreeTypeFontParameter normal = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		// A prebuilt bitmap font is loaded from a .fnt descriptor and its page image rather than
		// generated; false keeps glyphs unflipped.
		bitmapFont = new BitmapFont(Gdx.files.internal("fonts/us.fnt"), Gdx.files.internal("fonts/us.png"), false);
		// Pixel size is a share of screen width and the cast truncates, e.g. 1080 px wide gives
		// 270 here and 43 for fontTiny (43.2).
		normal.size = (int) (Gdx.graphics.getWidth() * 0.25f);
		fontMega_os = generator_os.generateFont(normal);

		normal.size = (int) (Gdx.graphics.getWidth() * 0.16f);
		fontMega_qs = generator_qs.generateFont(normal);

		normal.size = (int) (Gdx.graphics.getWidth() * 0.12f);
		fontLarge = generator_qs.generateFont(normal);

		normal.size = (int) (Gdx.graphics.getWidth() * 0.065f);
		fontMedium = generator_qs.generateFont(normal);

		normal.size = (int) (Gdx.graphics.getWidth() * 0.045f);
		fontSmall = generator_qs.generateFont(normal);

		normal.size = (int) (Gdx.graphics.getWidth() * 0.04f);
		fontTiny = generator_qs.generateFont(normal);
		


		// Generators are disposed only after every generateFont call; fonts already generated stay
		// usable.
		generator_os.dispose();
		generator_qs.dispose();
	}
	
	private void setupPixmaps() {

		// Each pixmap is a single RGBA8888 pixel in one colour, a source for solid-colour
		// textures.
		pixmapGray = new Pixmap( 1, 1, Pixmap.Format.RGBA8888 );
		pixmapGray.setColor( Color.GRAY );
		pixmapGray.drawPixel( 0, 0 );

		pixmapRed = new Pixmap( 1, 1, Pixmap.Format.RGBA8888 );
		pixmapRed.setColor( Color.RED );
		pixmapRed.drawPixel( 0, 0 );

		pixmapOrange = new Pixmap( 1, 1, Pixmap.Format.RGBA8888 );
		pixmapOrange.setColor( Color.ORANGE );
		pixmapOrange.drawPixel( 0, 0 );

		pixmapTrans = new Pixmap( 1, 1, Pixmap.Format.RGBA8888 );
		// rgb888(0, 0, 0) packs to the int 0, and setColor(int) reads it as RGBA8888, so alpha is
		// zero as well as the colour channels.
		pixmapTrans.setColor(Color.rgb888(0, 0, 0));
		pixmapTrans.drawPixel( 0, 0 );
		
	}
	
	private void setupModels() {
		// models
		UBJsonReader jsonReader = new UBJsonReader();
		// The UBJSON reader matches the binary .g3db format of the three model files.
		G3dModelLoader modelLoader = new G3dModelLoader(jsonReader);
		diskModel = modelLoader.loadModel(Gdx.files.getFileHandle("models/disk/aa_disk.g3db", Files.FileType.Internal));
		eggModel = modelLoader.loadModel(Gdx.files.getFileHandle("models/egg/egg.g3db", Files.FileType.Internal));
		stickModel = modelLoader.loadModel(Gdx.files.getFileHandle("models/stick/aa_stick.g3db", Files.FileType.Internal));
		
	}
	
	/**
	 * Frees each model, font and pixmap created above; call once, after nothing still draws with
	 * them.
	 */
	public void dispose() {
		diskModel.dispose();
		eggModel.dispose();
		stickModel.dispose();
		fontLarge.dispose();
		fontMedium.dispose();
		fontMega_os.dispose();
		fontSmall.dispose();
		fontTiny.dispose();
		fontMega_qs.dispose();
		bitmapFont.dispose();
		pixmapGray.dispose();
		pixmapRed.dispose();
		pixmapOrange.dispose();
		pixmapTrans.dispose();
	}
}
