/*
 * Builds the Retrofit instance for the feedback API on first request and returns that same cached
 * instance afterwards. Its OkHttp client adds HeaderInterceptor's headers to each request and
 * allows 100 seconds each to connect and to read. Gson converts request and response bodies.
 */
package video.downloader.hdvideodownloader.feedback;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.headers.HeaderInterceptor;

public class ClientVideoStatus {

    /**
     * Read only while the first instance is built; changing it afterwards leaves the cached
     * Retrofit on the old base URL.
     */
    public static String BASE_URL_Feedback = "http://feedback.example/api/";
    /**
     * Stays null until the first getClientfeedback call and is reused from then on.
     */
    private static Retrofit retrofitfeedback = null;

    public static Retrofit getClientfeedback() {
        if (retrofitfeedback == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(BASE_URL_Feedback);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(HeaderInterceptor.INSTANCE);
            // 100-second timeouts
            clientBuilder.connectTimeout(100L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(100L, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = clientBuilder.build();

            retrofitfeedback = builder
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit does by itself only when it sees Dalvik.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();

            return retrofitfeedback;
        } else {
            return retrofitfeedback;
        }
    }
}
