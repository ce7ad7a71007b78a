/*
 * Reads a JSON value into an Integer without failing on null or empty text, both of which become
 * 0. Number tokens with a fractional part are cut at the dot before parsing, while quoted text is
 * parsed as is.
 */
package com.cylero.gmtg.http.gsonfactory.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntNullAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {

        // A JSON null is consumed and read as 0, like empty text.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }

        if (in.peek() == JsonToken.STRING) {
            String value=in.nextString();
            Log.v("myTag.IntNullAdapter","value="+value);
            if (TextUtils.isEmpty(value)){
                return 0;
            }

            // This branch does no cutting, so "1.5" or "abc" throws NumberFormatException to the
            // caller.
            return Integer.parseInt(value);
        }

        try {
            String valueOrigin = in.nextString();
            String valueObject = valueOrigin;

            //数值带小数部分时，截掉小数部分再解析
            if (valueOrigin.contains(".")) {
                // Cutting at the dot rounds toward zero: 7.9 gives "7" and then 7, and -2.5 gives
                // -2. Text such as "1e3" has no dot and fails parseInt, as do values beyond the
                // int range, so both end as 0.
                valueObject = valueOrigin.substring(0, valueOrigin.indexOf("."));
            }
            return Integer.parseInt(valueObject);
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
