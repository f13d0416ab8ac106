/*
 * Checks the helpers in Utils on the plain JVM, with no app started.
 */
package com.lorleria.game.aa3d.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/** The helpers. */
public class UtilsTest {

	@Test
	public void isIntegerTakesWholeNumbersOnly() {
		assertTrue(Utils.isInteger("-42"));
		assertFalse(Utils.isInteger("4.2"));
		assertFalse(Utils.isInteger("x"));
	}

	@Test
	public void nextFloatStaysWithinItsBounds() {
		// Seed 1 makes the thousand draws the same on every run.
		Random rand = new Random(1);
		for (int i = 0; i < 1000; i++) {
			float f = Utils.nextFloat(rand, 2f, 3f);
			// The lower bound can be returned; the upper one cannot.
			assertTrue(f >= 2f && f < 3f);
		}
	}

	@Test
	public void writeTextToFileWritesTheText() throws Exception {
		// The file is read back as UTF-8 bytes and compared character for character.
		File file = File.createTempFile("utils", ".txt");
		Utils.writeTextToFile("0\n1,2,10\n", file.getPath());
		assertEquals("0\n1,2,10\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
