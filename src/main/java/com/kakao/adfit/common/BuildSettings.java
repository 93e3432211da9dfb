/*
 * Keeps one process-wide build mode, which starts as DISTRIBUTION and can be changed through
 * setMode; the predicates and toString compare it against the three constants.
 */
package com.kakao.adfit.common;

public final class BuildSettings {

	public static final int DEBUG = 0;
	public static final int RELEASE = 100;
	public static final int DISTRIBUTION = 200;

	private static volatile BuildSettings instance = null;
	private int mode;

	private BuildSettings() {
		this.mode = DISTRIBUTION;
	}

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * object, and the second check inside the lock keeps two threads from each creating one.
	 */
	public static BuildSettings getInstance() {
		if (instance == null) {
			synchronized (BuildSettings.class) {
				if (instance == null) {
					instance = new BuildSettings();
				}
			}
		}

		return instance;
	}

	public boolean isDebug() {
		return mode == DEBUG;
	}

	public boolean isRelease() {
		return mode == RELEASE;
	}

	public boolean isDistribution() {
		return mode == DISTRIBUTION;
	}

	public boolean isNotDistribution() {
		return !isDistribution();
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		// A mode equal to none of the three constants gets no label, so the text stays "build
		// settings (".
		StringBuilder sb = new StringBuilder();
		sb.append("build settings (");
		if (isDebug()) {
			sb.append("Debug)");
		} else if (isRelease()) {
			sb.append("Release)");
		} else if (isDistribution()) {
			sb.append("Distribution)");
		}

		return sb.toString();
	}
}
