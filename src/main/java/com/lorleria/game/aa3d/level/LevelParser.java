package com.lorleria.game.aa3d.level;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LevelParser {

	/*
	Structure of level file (eg: 1.lvl):

	0		<- first row is skipped when parsing
	1,2,10		<- second row: level number, initial stick count, sticks
	30,2s		<- subsequent rows are information about rotation of discs, eg: <deg/s speed>, <time running>s
	-60,180d	<- eg: <deg/s speed>, <rotation in deg>d
	 */

	public static String toString(Level lvl) {

		StringBuilder sb = new StringBuilder();
		
		// Placeholder first row, which parse skips.
		sb.append(0);
		sb.append("\n");
		sb.append("" + lvl.getLevelNumber() + "," + lvl.getInitStickCount() + "," + lvl.getSticks());
		sb.append("\n");

		for (LevelPhase p : lvl.getPhases()) {
			// Degree wins when both are set. Speed 30 with duration 2 gives "30,2.0s", which parse
			// reads back.
			if (p.getDegree() != null) {
				sb.append("" + p.getSpeed() + "," + p.getDegree()).append("d");
			} else if (p.getDurationInSec() != null) {
				sb.append("" + p.getSpeed() + "," + p.getDurationInSec()).append("s");
			} else {
				// in case of error, output is null.
				return null;
			}
			sb.append("\n");
		}

		return sb.toString();
	}

	public static Level parse(FileHandle fileHandle) {

		Level level = new Level();
		BufferedReader reader = new BufferedReader(new InputStreamReader(fileHandle.read()));
		String line = null;
		LevelPhase phase = null;

		// A file with no lines returns an empty Level: zero numbers and no phases.
		try {
			// skip first line
			if ((line = reader.readLine()) != null) {

				// second line consists of: level number, initial stick count, sticks
				if ((line = reader.readLine()) == null) {
					return null;
				} else {
					String[] fields = line.split(",");

					// Extra header fields are ignored, and fewer than three returns null.
					if (fields.length < 3) {
						return null;
					}

					level.setLevelNumber(Integer.valueOf(fields[0].trim()));
					level.setInitStickCount(Integer.valueOf(fields[1].trim()));
					level.setSticks(Integer.valueOf(fields[2].trim()));
				}

				// phases are read until the end of the file or the first invalid one
				while ( (line = reader.readLine()) != null ) {

					// A blank or malformed row ends the phase list, and later rows are ignored.
					if ((phase = parsePhase(line)) != null) {
						level.addPhase(phase);
					} else {
						break;
					}
				}
			}

		} catch (NumberFormatException ne) {

			// Any bad number, in the header or in a phase, discards the whole level.
			ne.printStackTrace();
			level = null;
		} catch (IOException ie) {

			// An I/O error keeps whatever was read so far.
			ie.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(reader);
		}

		return level;
	}

	/**
	 * "-60,180d" gives speed -60 and 180 degrees. Rows with fewer than two fields, or without a d
	 * or s suffix, give null.
	 */
	private static LevelPhase parsePhase(String phaseString) {
		
		LevelPhase phase = new LevelPhase();
		String[] phaseSplit = phaseString.split(",");
		
		if (phaseSplit.length >= 2) {
			phase.setSpeed(Integer.valueOf(phaseSplit[0].trim()));
			
			String durationOrDegree = phaseSplit[1].trim();

			if (durationOrDegree.endsWith("d")) {
				phase.setDegree(Float.valueOf(durationOrDegree.substring(0, durationOrDegree.length()-1)));
			} else if (durationOrDegree.endsWith("s")) {
				phase.setDurationInSec(Float.valueOf(durationOrDegree.substring(0, durationOrDegree.length()-1)));
			} else {
				phase = null;
			}
		} else {
			phase = null;
		}
		
		return phase;
	}
	
}
