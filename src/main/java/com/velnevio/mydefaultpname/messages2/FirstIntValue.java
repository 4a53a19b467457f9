package com.velnevio.mydefaultpname.messages2;

public final class FirstIntValue extends IntValueHolder {

	public FirstIntValue(int value) {
		super(value);
	}

}
