/*
 * Empties the Preferences that DataStore holds for the whole run, as on a first start, then checks
 * the defaults, the signed-in flag, and how often showAd answers yes.
 */
package com.lorleria.game.aa3d.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.lorleria.game.aa3d.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The settings store. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

	@Test
	public void defaultsAndAnAdOnEverySixthCall() throws Exception {
		App.start(() -> {});
		// DataStore keeps one Preferences for the whole run: empty it as on a first start
		Field prefs = DataStore.class.getDeclaredField("prefs");
		// The field is private and static, hence setAccessible and get(null); flush makes the
		// clearing persist.
		prefs.setAccessible(true);
		((Preferences) prefs.get(null)).clear();
		((Preferences) prefs.get(null)).flush();

		assertTrue(DataStore.isSoundEnabled() && DataStore.isMusicEnabled() && DataStore.isVibroEnabled());
		assertEquals(1, DataStore.getLevel());
		assertFalse(DataStore.hasUserOnceSignedInGMS());
		DataStore.userHasOnceSignedInGMS();
		assertTrue(DataStore.hasUserOnceSignedInGMS());

		// Over twelve calls only the 6th and the 12th return true.
		for (int call = 1; call <= 12; call++) {
			assertEquals("call " + call, call % 6 == 0, DataStore.showAd());
		}
	}
}
