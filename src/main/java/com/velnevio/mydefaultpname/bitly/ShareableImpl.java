package com.velnevio.mydefaultpname.bitly;

/**
 * Base of the shareable items; the share email has no preset recipients.
 */
public abstract class ShareableImpl implements Shareable {

	@Override
	public String[] getEmailsTo() {
		// Subclasses override this to preset recipients; null means none.
		return null;
	}
}
