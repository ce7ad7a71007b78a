package com.cylero.gmtg.http.gsonfactory;

import com.cylero.gmtg.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The null adapters of the app's Gson: JSON null and quoted-empty values of String and number fields. */
@RunWith(RobolectricTestRunner.class)
public class MyTypeAdapterFactoryTest {

    /** A row with one field of each handled type, then a plain field read after them. */
    static class Row {
        String s;
        Integer i;
        Double d;
        Float f;
        String after;
    }

    private static Row read(String json) {
        return CommonUtils.getCommonGson().fromJson(json, Row.class);
    }

    @Test
    public void nullsAndEmptyTextReadAsDefaultsAndTheRestStillReads() {
        Row row = read("{\"s\":null,\"i\":null,\"d\":null,\"f\":null,\"after\":\"x\"}");
        assertEquals("", row.s);
        assertEquals(Integer.valueOf(0), row.i);
        assertEquals(Double.valueOf(0.0), row.d);
        assertEquals(Float.valueOf(-1.0f), row.f);
        assertEquals("x", row.after);

        row = read("{\"s\":\"\",\"i\":\"\",\"d\":\"\",\"f\":\"\",\"after\":\"y\"}");
        assertEquals("", row.s);
        assertEquals(Integer.valueOf(0), row.i);
        assertEquals(Double.valueOf(0.0), row.d);
        assertEquals(Float.valueOf(-1.0f), row.f);
        assertEquals("y", row.after);
    }
}
