package co.dorroren.turtlemvp.model.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the turtle server. The system property "turtle.server", when set,
 * replaces the base URL the caller passes. Callbacks run on the main thread.
 */
public class ServiceFactory {

    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        return getRetrofit(baseUrl).create(serviceClass);
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("turtle.server", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
    }
}
