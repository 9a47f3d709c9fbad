package com.ellalio.cleaner.phonefast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.cleaner.phonefast.R;

import video.downloader.hdvideodownloader.util.Utils_SharePrefs;

/**
 * Instagram's login page in a web view. Once a page finishes with a "sessionid" cookie, the
 * cookies are stored, the login flag is set and the screen returns RESULT_OK.
 */
public class Activity_Login extends AppCompatActivity {

    /**
     * Public so a run can point it at another server.
     */
    public static String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    public WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cookies = CookieManager.getInstance().getCookie(url);
                String sessionid = getCookie(cookies, "sessionid");
                if (sessionid != null && !sessionid.equals("")) {
                    Utils_SharePrefs prefs = Utils_SharePrefs.getInstance(Activity_Login.this);
                    prefs.putString(Utils_SharePrefs.COOKIES, cookies);
                    prefs.putString(Utils_SharePrefs.CSRF, getCookie(cookies, "csrftoken"));
                    prefs.putString(Utils_SharePrefs.SESSIONID, sessionid);
                    prefs.putString(Utils_SharePrefs.USERID, getCookie(cookies, "ds_user_id"));
                    prefs.putBoolean(Utils_SharePrefs.ISINSTALOGIN, true);

                    Intent intent = new Intent();
                    intent.putExtra("key", "login");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mWebView.loadUrl(LOGIN_URL);
    }

    /**
     * The value of one cookie in a "name=value; name2=value2" string, or null when it is absent.
     */
    private static String getCookie(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }
}
