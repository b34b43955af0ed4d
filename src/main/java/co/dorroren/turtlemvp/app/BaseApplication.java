package co.dorroren.turtlemvp.app;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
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
        Fresco.initialize(this);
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
