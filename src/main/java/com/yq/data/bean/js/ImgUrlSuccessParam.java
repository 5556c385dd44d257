/*
 * Mutable holder for an image result: a status code, a message, a camera flag and an images
 * string, set through public fields or setters.
 */
package com.yq.data.bean.js;

public class ImgUrlSuccessParam {

    public int code;
    public String msg;
    public int isSelfCamera;
    public String imgs;

    /**
     * Leaves out code and msg, so logged output shows only the camera flag and the images string.
     */
    @Override
    public String toString() {
        return "ImgUrlSuccessParam{" +
                "isSelfCamera=" + isSelfCamera +
                ", imgs='" + imgs + '\'' +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIsSelfCamera(int isSelfCamera) {
        this.isSelfCamera = isSelfCamera;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
