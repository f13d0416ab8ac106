package com.lorleria.game.aa3d.android;

public final class BuildConfig {

	public static final boolean DEBUG = true;
}
