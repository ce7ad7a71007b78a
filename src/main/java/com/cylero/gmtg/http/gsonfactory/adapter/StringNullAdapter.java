package com.cylero.gmtg.http.gsonfactory.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        // A JSON null is consumed and read as "", so callers may call string methods on the field.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // true and false are read as their text. Numbers and strings come through nextString.
        if (in.peek() == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // A null value is written as a JSON null.
        out.value(value);
    }
}
