package com.velnevio.mydefaultpname.delimited;

/**
 * The labels of the event configuration.
 */
public final class ExtraDelimitedText extends DelimitedText {
	/**
	 * Null labels give no parts, so every label reads as empty.
	 */
	public ExtraDelimitedText(String labels) {
		super(labels);
	}
}
