package com.velnevio.mydefaultpname.delimited;

/**
 * Text made of parts separated by "@@@", such as the configurable labels of the app.
 */
public class DelimitedText {

	private final String[] parts;

	public DelimitedText(String text) {
		// The -1 limit keeps trailing empty parts: "a@@@" gives two parts, "a" and "".
		parts = text == null ? new String[0] : text.split("@@@", -1);
	}

	/**
	 * @return the part at the given index, or "" if there is none
	 */
	public final String getPart(int index) {
		return index >= 0 && index < parts.length ? parts[index] : "";
	}
}
