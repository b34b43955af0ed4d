package co.dorroren.turtlemvp.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CropImgUtil {

    /**
     * Starts uCrop on the picture at path with the aspect ratio x:y. The result comes back to the
     * activity's onActivityResult with requestCode.
     *
     * @return the path of the cropped file, kept in the app's external pictures folder
     */
    public static String startUCrop(Activity activity, String path, int requestCode,
                                    float aspectRatioX, float aspectRatioY) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dest = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(dest))
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .start(activity, requestCode);
        return dest.getAbsolutePath();
    }
}
