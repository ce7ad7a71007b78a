/*
 * Reads a JSON value into a Float without failing on null or empty text. Both become -1.0f, unlike
 * the 0.0 of the Double adapter, while numeric strings and numbers are parsed.
 */
package com.cylero.gmtg.http.gsonfactory.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FLoatNullAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(JsonReader in) throws IOException {

        // A JSON null is consumed and read as -1.0f, like empty text.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return -1.0f;
        }

        // Quoted text is parsed outside the try, so text such as "abc" throws
        // NumberFormatException to the caller.
        if (in.peek() == JsonToken.STRING) {
            String value=in.nextString();
            Log.v("myTag.FLoatNullAdapter","value="+value);
            if (TextUtils.isEmpty(value)){
                return -1.0f;
            }

            return Float.parseFloat(value);
        }

        // Number tokens arrive as literal text, so 3.5 gives "3.5" and then 3.5f; tokens that
        // nextString rejects give -1.0f.
        try {
            return Float.parseFloat(in.nextString());
        } catch (Exception e) {
            return -1.0f;
        }

    }

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }
}
