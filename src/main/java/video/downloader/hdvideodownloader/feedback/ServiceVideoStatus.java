/*
 * Declares the feedback endpoint for Retrofit: one form-encoded POST to "feedback" carrying seven
 * string fields under the keys shown, with the reply parsed into ModelFeedback.
 */
package video.downloader.hdvideodownloader.feedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceVideoStatus
{
    @FormUrlEncoded
    @POST("feedback")
    Call<ModelFeedback> sendfeedback(
            @Field("app_name") String appName,
            @Field("package_name") String appPackage,
            @Field("title") String title,
            @Field("description") String description,
            @Field("device_name") String device_name,
            @Field("android_version") String androidVersion,
            @Field("version") String appVersion
    );

}
