/*
 * Android activity that starts the libGDX game with a default configuration and reports stop and
 * resume events to an analytics agent. It stores itself in a static field so other code can reach
 * the activity through getInstance.
 */
package com.lorleria.game.aa3d.android;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorleria.game.aa3d.Aa3d;
import com.umeng.analytics.game.UMGameAgent;

public class AndroidLauncher extends AndroidApplication {

	private static AndroidLauncher instance;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		UMGameAgent.init(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new Aa3d(), config);

		// Assigned after initialize, so getInstance returns null until the first onCreate
		// finishes.
		instance = this;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping, not pausing, is what gets reported as a pause.
		UMGameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	public static Activity getInstance() {
		return instance;
	}
}
