/*
 * Checks the shared BuildSettings instance: getInstance returns the same object, the mode starts
 * as distribution, and each setMode value answers the matching check and toString label.
 */
package com.kakao.adfit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class BuildSettingsTest {

	/**
	 * The instance is shared, so a mode left by one test would leak into the next; restoring
	 * distribution keeps the first test's premise true.
	 */
	@After
	public void restore() {
		BuildSettings.getInstance().setMode(BuildSettings.DISTRIBUTION);
	}

	@Test
	public void oneInstanceDistributionUntilSet() {
		BuildSettings settings = BuildSettings.getInstance();
		assertSame(settings, BuildSettings.getInstance());
		assertTrue(settings.isDistribution());
		assertFalse(settings.isNotDistribution());
		assertEquals("build settings (Distribution)", settings.toString());
	}

	@Test
	public void eachModeAnswersItsOwnCheck() {
		BuildSettings settings = BuildSettings.getInstance();
		settings.setMode(BuildSettings.DEBUG);
		assertTrue(settings.isDebug() && !settings.isRelease() && settings.isNotDistribution());
		assertEquals("build settings (Debug)", settings.toString());

		settings.setMode(BuildSettings.RELEASE);
		assertTrue(settings.isRelease() && !settings.isDebug() && settings.isNotDistribution());
		assertEquals("build settings (Release)", settings.toString());

		// A mode with no name still reads back as set and counts as not distribution, while no
		// named check accepts it.
		settings.setMode(7);
		assertEquals(7, settings.getMode());
		assertFalse(settings.isDebug() || settings.isRelease() || settings.isDistribution());
		assertTrue(settings.isNotDistribution());
		assertEquals("build settings (", settings.toString());
	}
}
