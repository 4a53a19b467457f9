package com.velnevio.mydefaultpname.delimited;

/**
 * The labels of the login screens.
 */
public final class AltDelimitedText extends DelimitedText {
	/**
	 * Null labels give no parts, so every label reads as empty.
	 */
	public AltDelimitedText(String labels) {
		super(labels);
	}
}
