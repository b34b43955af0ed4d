package co.dorroren.turtlemvp.app;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric creates this in place of BaseApplication. Robolectric's host gives the app no native
 * library folder, so SoLoader.init (called by Fresco.initialize) fails with a NullPointerException
 * in ApplicationSoSource; SoLoader is put in its test mode before the app starts.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
