// Stand-in for com.baidu.ocr.sdk.model.IDCardParams of the Baidu OCR SDK, a cloud text-recognition service not
// reachable here (see the plain stand-in {@link com.baidu.ocr.sdk.OCR}).
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * What to recognise: the image of one side of an ID card.
 */
public class IDCardParams {

    /** The side with the photo, name and number. */
    public static final String ID_CARD_SIDE_FRONT = "front";
    /** The side with the issuing authority and validity. */
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
