/*
 * Picks a slide file naming strategy from a strategy code, handing each strategy the prefix and
 * suffix given at construction.
 */
package com.velnevio.mydefaultpname.presentations.filenames;

/**
 * Given building blocks of a presentation file name, construct a filename strategy.
 */
public final class FileNameFactory {
	private final String prefixSource;
	private final String suffixSource;

	public FileNameFactory(final String prefixSource, final String suffixSource) {
		this.prefixSource = prefixSource;
		this.suffixSource = suffixSource;
	}

	public final FileNameStrategy create(final String specifiedStrategy) {
		final FileNameStrategy strategy;
		// Only the code "1" selects NumberedJpgNamer; every other value, including an empty
		// string, falls to UserFileNamer, while a null code throws NullPointerException from the
		// string switch.
		switch (specifiedStrategy) {
			case "1":
				strategy = new NumberedJpgNamer(suffixSource, prefixSource);
				break;
			default:
				strategy = new UserFileNamer(prefixSource);
				break;
		}
		return strategy;
	}
}
