package com.prinono.anticheat.checks;

/**
 * What one check found: its level, a message for the log, and the check.
 */
public class CheckResult {

	private final Level level;
	private final String message;
	private final CheckType type;

	public CheckResult(Level level, String message, CheckType type) {
		this.level = level;
		this.message = message;
		this.type = type;
	}

	public boolean using() {
		return level == Level.using;
	}

	public Level getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	public CheckType getType() {
		return type;
	}
}
