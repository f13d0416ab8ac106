/*
 * Writes level text to a temporary file and parses it with LevelParser, which needs no started app
 * since the FileHandle reads the file directly. It checks the header rules, where phase reading
 * stops, and that written text parses back to itself.
 */
package com.lorleria.game.aa3d.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import java.io.File;
import java.io.IOException;

/** The level format. */
public class LevelParserTest {

	/**
	 * Each call makes its own temporary file, so tests share no level files.
	 */
	private static Level parse(String text) throws IOException {
		FileHandle file = new FileHandle(File.createTempFile("level", ".lvl"));
		file.writeString(text, false);
		return LevelParser.parse(file);
	}

	@Test
	public void aMissingOrShortSecondLineGivesNull() throws IOException {
		assertNull(parse("0\n"));
		// A second line with only two numbers counts as short, the same as no second line.
		assertNull(parse("0\n3,2\n30,2s\n"));
	}

	@Test
	public void phasesAreReadUpToTheFirstInvalidLineAndWrittenBack() throws IOException {
		// 30,2s and -60,180d are read; 45,3x has an unknown suffix, so reading stops there and
		// 90,1s is dropped, leaving 2 phases.
		Level level = parse("0\n3,2,5\n30,2s\n-60,180d\n45,3x\n90,1s\n");
		assertEquals(3, level.getLevelNumber());
		assertEquals(2, level.getInitStickCount());
		assertEquals(5, level.getSticks());
		assertEquals(2, level.getPhases().size);
		// An empty line ends the phases too, so only the first one is kept.
		assertEquals(1, parse("0\n3,2,5\n30,2s\n\n90,1s\n").getPhases().size);

		String text = LevelParser.toString(level);
		// Numbers before the suffix are written as floats (2 becomes 2.0, 180 becomes 180.0), and
		// parsing that text writes it back unchanged.
		assertEquals("0\n3,2,5\n30,2.0s\n-60,180.0d\n", text);
		assertEquals(text, LevelParser.toString(parse(text)));
	}
}
