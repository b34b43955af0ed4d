/*
 * Stand-in for TakePhoto's TResult (com.jph.takephoto), which no registry serves: the outcome of
 * one capture, i.e. the path of the picture file the camera was asked to write.
 */
package com.jph.takephoto.model;

public class TResult {
    private final String mOriginalPath;

    public TResult(String originalPath) {
        mOriginalPath = originalPath;
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }
}
