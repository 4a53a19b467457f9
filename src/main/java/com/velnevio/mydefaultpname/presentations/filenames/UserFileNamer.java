package com.velnevio.mydefaultpname.presentations.filenames;

/**
 * File name built from a prefix and the item index, with a "U-" prefix when saved is set.
 */
public final class UserFileNamer implements FileNameStrategy {
	private final String prefix;

	public UserFileNamer(final String prefix) {
		this.prefix = prefix;
	}

	@Override
	public final String getFileName(final String presentationId, final String itemIndex, final boolean saved) {
		// With prefix "p" and index "3" this gives "p-3-001.jpg", or "U-p-3-001.jpg" when saved is
		// true.
		return String.format(saved ? "U-%s-%s-%03d.jpg" : "%s-%s-%03d.jpg", prefix, itemIndex, 1);
	}
}
