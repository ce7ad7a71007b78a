package com.cylero.gmtg.other;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text helpers.
 */
public final class CharToolsUtil {

    private CharToolsUtil() {
    }

    /**
     * URL-encodes the text as UTF-8; null gives "".
     */
    public static String Utf8URLencode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
