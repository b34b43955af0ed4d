package co.dorroren.turtlemvp.app;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the one LiteOrm database, starts Fresco and keeps the activities that
 * exitApp finishes.
 */
public class BaseApplication extends Application {

    private static BaseApplication sApplication;
    private static LiteOrm sLiteOrm;
    private List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        sLiteOrm = LiteOrm.newSingleInstance(this, "turtle.db");
        // Encoded images are pooled in Java memory: the native pool needs Fresco's native library.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static LiteOrm getLiteOrm() {
        return sLiteOrm;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    /**
     * Finishes every added activity that is still open and forgets them.
     */
    public void exitApp() {
        for (Activity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }
}
