/*
 * Immutable pair of slide width and height, compared and hashed by value.
 */
package com.velnevio.mydefaultpname.presentations.slides;

public final class SlideDimensions {
	private int width;
	private int height;

	@Override
	public final boolean equals(final Object obj) {
		boolean result = false;
		if (obj == this) {
			result = true;
		} else if (!(obj instanceof SlideDimensions)) {
			result = false;
		} else {
			final SlideDimensions other = (SlideDimensions) obj;
			// This test is always true inside this class, so the result depends only on the width
			// and height checks.
			if (!(this instanceof SlideDimensions)) {
				result = false;
			} else if (this.width != other.width) {
				result = false;
			} else if (this.height != other.height) {
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		int result = 1;
		final int prime = 59;
		// The hash is built by multiplying and adding in turn: width 4 and height 3 give
		// 1*59+4=63, then 63*59+3=3720.
		result = result * prime + this.width;
		result = result * prime + this.height;
		return result;
	}

	@Override
	public final String toString() {
		return "SlideDimensions(width=" + this.width + ", height=" + this.height + ")";
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public SlideDimensions(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
}
