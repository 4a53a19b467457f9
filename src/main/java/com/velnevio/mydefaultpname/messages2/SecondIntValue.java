package com.velnevio.mydefaultpname.messages2;

public final class SecondIntValue extends IntValueHolder {

	public SecondIntValue(int value) {
		super(value);
	}

}
