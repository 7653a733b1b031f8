package com.prinono.anticheat.checks;

/**
 * Represents the three levels for check detections.
 * maybe
 * using
 * passed
 */
public enum Level {
	/**
	 * Player is suspected of hacking, but the detection is not certain.
	 */
	maybe,
	//Player's hack is detected and made sure.
	using,
	//Player hasn't been detected to be hacking.
	passed;
}
