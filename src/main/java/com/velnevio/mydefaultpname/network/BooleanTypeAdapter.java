package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads JSON booleans that the server may also send as numbers or as the strings
 * "1", "Yes" or "true".
 */
public final class BooleanTypeAdapter extends TypeAdapter<Boolean> {

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		// A null value is written as JSON null.
		out.value(value);
	}

	@Override
	public Boolean read(JsonReader in) throws IOException {
		switch (in.peek()) {
		case NULL:
			in.nextNull();
			return null;
		case BOOLEAN:
			return in.nextBoolean();
		// Numbers arrive here too, since nextString also reads a number as its text. For example,
		// 1 becomes "1", which is true, and 0 is false. Any string that is not a yes or "true"
		// gives false.
		default:
			String value = in.nextString();
			return StringUtils.isYes(value) || "true".equalsIgnoreCase(value);
		}
	}
}
