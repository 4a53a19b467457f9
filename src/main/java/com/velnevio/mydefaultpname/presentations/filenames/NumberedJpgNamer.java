package com.velnevio.mydefaultpname.presentations.filenames;

/**
 * File name built from a prefix, a suffix and the presentation id.
 */
public final class NumberedJpgNamer implements FileNameStrategy {
	private final String prefix;
	private final String suffix;

	public NumberedJpgNamer(final String prefix, final String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	@Override
	public final String getFileName(final String presentationId, final String itemIndex, final boolean saved) {
		// With prefix "a", suffix "b" and id "42" this gives "a-b-42-001.jpg"; %03d pads to three
		// digits.
		return String.format("%s-%s-%s-%03d.jpg", prefix, suffix, presentationId, 1);
	}
}
