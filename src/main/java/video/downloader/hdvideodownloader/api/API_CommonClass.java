package video.downloader.hdvideodownloader.api;

import android.app.Activity;

import com.ellalio.cleaner.phonefast.model.story.Model_FullDetail;
import com.ellalio.cleaner.phonefast.model.story.Model_Story;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Instagram requests made with the session cookie. Each request runs on the io scheduler and its
 * result is delivered on the main thread.
 */
public class API_CommonClass {

    /**
     * Read each time a request is built, so it can be pointed at another server before a call.
     */
    public static String BASE_URL = "https://i.instagram.com/";
    private static API_CommonClass mInstance;

    public interface APIServices {
        @GET
        Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie);

        @GET("api/v1/feed/reels_tray/")
        Observable<Model_Story> getStoriesApi(@Header("Cookie") String cookie);

        @GET("api/v1/users/{user_id}/full_detail_info/")
        Observable<Model_FullDetail> getFullDetailInfoApi(@Path("user_id") String userId, @Header("Cookie") String cookie);
    }

    public static API_CommonClass getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new API_CommonClass();
        }
        return mInstance;
    }

    private APIServices getService() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIServices.class);
    }

    /**
     * Fetches the post JSON at the full URL given (for example the post link with "?__a=1").
     */
    public void callResult(final DisposableObserver<JsonObject> observer, String postUrl, String cookie) {
        deliver(getService().callResult(postUrl, cookie), observer);
    }

    /**
     * Fetches the reels tray: the followed users that have stories.
     */
    public void getStories(final DisposableObserver<Model_Story> observer, String cookie) {
        deliver(getService().getStoriesApi(cookie), observer);
    }

    /**
     * Fetches one user's reel and details.
     */
    public void getFullDetailFeed(final DisposableObserver<Model_FullDetail> observer, String userId, String cookie) {
        deliver(getService().getFullDetailInfoApi(userId, cookie), observer);
    }

    /**
     * The callers keep one observer per kind of request and reuse it, while a DisposableObserver
     * takes only one subscription. So each request subscribes its own observer that hands the
     * events on, until the caller disposes its observer.
     */
    private <T> void deliver(Observable<T> observable, final DisposableObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (!observer.isDisposed()) observer.onNext(t);
                }, e -> {
                    if (!observer.isDisposed()) observer.onError(e);
                }, () -> {
                    if (!observer.isDisposed()) observer.onComplete();
                });
    }
}
