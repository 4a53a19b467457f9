package com.velnevio.mydefaultpname.presentations.ids;

public final class FileId extends IdBase {

	public FileId(final int id) {
		super(id);
	}

}
