/*
 * Reads a JSON value into a Double without failing on null or empty text, both of which become
 * 0.0. Numeric strings and numbers are parsed, and write passes the value straight to the writer.
 */
package com.cylero.gmtg.http.gsonfactory.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleNullAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {

        // A JSON null is consumed and read as 0.0, like empty text.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0.0;
        }

        // Quoted text is parsed outside the try, so text such as "abc" throws
        // NumberFormatException to the caller instead of giving 0.0.
        if (in.peek() == JsonToken.STRING) {
            String value=in.nextString();
            Log.v("myTag.DoubleNullAdapter","value="+value);
            if (TextUtils.isEmpty(value)){
                return 0.0;
            }

            return Double.parseDouble(value);
        }

        // Number tokens come back from nextString as their literal text, so 12.5 gives "12.5" and
        // then 12.5; tokens that nextString rejects end in the catch as 0.0.
        try {
            return Double.parseDouble(in.nextString());
        } catch (Exception e) {
            return 0.0;
        }

    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }
}
