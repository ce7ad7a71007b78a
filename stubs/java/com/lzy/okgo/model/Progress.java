// Stand-in for com.lzy.okgo.model.Progress of the OkGo library (not served by any registry here), written
// from the app's calls: how far an upload has got.
package com.lzy.okgo.model;

/**
 * Upload progress.
 */
public final class Progress {

    /** Bytes sent so far divided by the body's length, 0 to 1. */
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
