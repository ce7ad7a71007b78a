// Stand-in for com.baidu.ocr.sdk.exception.OCRError of the Baidu OCR SDK, a cloud text-recognition service not
// reachable here (see the plain stand-in {@link com.baidu.ocr.sdk.OCR}).
package com.baidu.ocr.sdk.exception;

/**
 * A failed recognition; the message says why.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }

    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
