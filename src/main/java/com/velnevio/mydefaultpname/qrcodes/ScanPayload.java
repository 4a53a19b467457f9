package com.velnevio.mydefaultpname.qrcodes;

/**
 * Event posted with the value of a scanned task code, for the screen waiting for it.
 */
public final class ScanPayload {

	private final String value;

	/**
	 * The value is kept as given; null is not rejected.
	 */
	public ScanPayload(String value) {
		this.value = value;
	}

	/**
	 * @return the value of the code
	 */
	public final String getValue() {
		return value;
	}
}
