package video.downloader.hdvideodownloader.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * Saver folders under external storage and small helpers shared by the screens. The folders are
 * worked out once, when the class is first used.
 */
public class Utils {

    public static File RootDirectoryInstaShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/Insta_Saver");
    public static File RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/Whatsapp_Saver");
    /**
     * Folders as strings ending in "/", so file names can be appended directly.
     */
    public static String RootDirectoryInsta = RootDirectoryInstaShow.getAbsolutePath() + "/";
    public static String RootDirectoryFacebook = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Videos Downloader/Facebook_Saver/";

    public static String PrivacyPolicyUrl = "https://example.com/privacy-policy.html";

    /**
     * True once the Facebook "Already Downloaded" toast has been shown for the current request.
     */
    public static boolean checkfb = false;
    /**
     * True once the Instagram "Already Downloaded" toast has been shown or a download finished.
     */
    public static boolean download_data = false;
    public static int count = 0;
    public static String name = "";
    public static String path = "";
    public static String module_name = "";

    private Context mContext;

    public Utils(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the three saver folders, with their parent, when missing.
     */
    public static void createFileFolder(Context context) {
        if (!RootDirectoryInstaShow.exists()) {
            RootDirectoryInstaShow.mkdirs();
        }
        File facebookFolder = new File(RootDirectoryFacebook);
        if (!facebookFolder.exists()) {
            facebookFolder.mkdirs();
        }
        if (!RootDirectoryWhatsappShow.exists()) {
            RootDirectoryWhatsappShow.mkdirs();
        }
    }

    public static void setToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the app with the given package, or says it is not installed.
     */
    public static void OpenApp(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            setToast(context, "App is not installed");
        }
    }

    /**
     * Shares this app's store link as plain text through the chooser.
     */
    public static void ShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
