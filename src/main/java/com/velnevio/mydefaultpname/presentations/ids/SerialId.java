package com.velnevio.mydefaultpname.presentations.ids;

public final class SerialId extends IdBase {

	public SerialId(final int id) {
		super(id);
	}

}
