// Part of the plain stand-in for the Baidu OCR SDK, a cloud text-recognition service not reachable here (see
// {@link com.baidu.ocr.sdk.OCR}): the field objects IDCardResult returns.
package com.baidu.ocr.sdk.model;

/**
 * One recognised field; {@link #toString()} is its text.
 */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
