package com.velnevio.mydefaultpname.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads JSON integers that the server may also send as strings; an empty or
 * unreadable value leaves the field unset.
 */
public final class IntegerTypeAdapter extends TypeAdapter<Integer> {

	@Override
	public void write(JsonWriter out, Integer value) throws IOException {
		out.value(value);
	}

	@Override
	public Integer read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		try {
			// Numbers and strings both come through nextString. For example, " 42 " gives 42,
			// while "", "4.5" or "3000000000" give null.
			return Integer.valueOf(in.nextString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
