/*
 * Names the kind of check a CheckResult reports. SPEED is its sole member.
 */
package com.prinono.anticheat.checks;

public enum CheckType {
	SPEED;
}
