package com.velnevio.mydefaultpname.popups;

/**
 * Holds a text together with a duration.
 */
public final class TimedText {
	/**
	 * Both fields are final, so an instance never changes; nothing checks for null text.
	 */
	private final String text;
	private final long duration;
	
	/**
	 * Creates a {@link TimedText} instance with the given information.
	 * @param text The text.
	 * @param duration The duration.
	 */
	public TimedText(String text, long duration) {
		this.text = text;
		this.duration = duration;
	}
	
	/**
	 * Gets the text.
	 */
	public final String getText() {
		return this.text;
	}
	
	/**
	 * Gets the duration.
	 */
	public final long getDuration() {
		return this.duration;
	}
}
