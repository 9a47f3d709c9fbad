package video.downloader.hdvideodownloader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram login state and cookies, kept in one preferences file. Strings read as "" and
 * booleans as false until they are put.
 */
public class Utils_SharePrefs {

    private static final String PREFERENCE = "insta_login";
    public static final String ISINSTALOGIN = "IsInstaLogin";
    public static final String COOKIES = "Cookies";
    public static final String CSRF = "csrf";
    public static final String SESSIONID = "session_id";
    public static final String USERID = "user_id";

    private SharedPreferences mSharedPreferences;

    private Utils_SharePrefs(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one preferences object per file, so a new wrapper per call reads and
     * writes the same values.
     */
    public static Utils_SharePrefs getInstance(Context context) {
        return new Utils_SharePrefs(context);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
