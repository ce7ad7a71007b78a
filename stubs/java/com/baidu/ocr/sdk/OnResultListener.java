// Stand-in for com.baidu.ocr.sdk.OnResultListener of the Baidu OCR SDK, a cloud text-recognition service not reachable
// here (see the plain stand-in {@link com.baidu.ocr.sdk.OCR}).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Receives the answer of a recognition, on the main thread.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
