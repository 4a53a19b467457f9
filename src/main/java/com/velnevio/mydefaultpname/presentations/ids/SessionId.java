package com.velnevio.mydefaultpname.presentations.ids;

public final class SessionId extends IdBase {

	public SessionId(final int id) {
		super(id);
	}

}
