package com.velnevio.mydefaultpname.presentations.ids;

public final class DisplayId extends IdBase {
	public DisplayId(final int id) {
		super(id);
	}
}
