/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from this
 * project's callers: onPickFromCapture asks the system camera (ACTION_IMAGE_CAPTURE) to write a
 * picture into the given file uri; the activity result then reports takeSuccess when the file
 * holds data, takeCancel when the camera was cancelled, and takeFail otherwise.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TResult;

import java.io.File;

public class TakePhoto {
    /**
     * Fits in 16 bits, as support fragments require.
     */
    private static final int REQUEST_CAPTURE = 0x7e2;

    /**
     * Receives the outcome of a capture.
     */
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private final Activity mActivity;
    private final Fragment mFragment;
    private final TakeResultListener mListener;
    private Uri mOutputUri;

    TakePhoto(Activity activity, Fragment fragment, TakeResultListener listener) {
        mActivity = activity;
        mFragment = fragment;
        mListener = listener;
    }

    public void onPickFromCapture(Uri outPutUri) {
        mOutputUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, REQUEST_CAPTURE);
            } else {
                mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
            }
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(new TResult(path()), "没有可用的相机");
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        String path = path();
        TResult result = new TResult(path);
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
        } else if (resultCode == Activity.RESULT_OK && path != null && new File(path).length() > 0) {
            mListener.takeSuccess(result);
        } else {
            mListener.takeFail(result, "拍照失败");
        }
    }

    /**
     * File path of the output uri; only file:// uris have one.
     */
    private String path() {
        return mOutputUri != null && "file".equals(mOutputUri.getScheme())
                ? mOutputUri.getPath() : null;
    }
}
