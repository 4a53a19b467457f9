package com.velnevio.mydefaultpname.presentations.ids;

public final class GroupId extends IdBase {

	public GroupId(final int id) {
		super(id);
	}

}
