package com.ellalio.cleaner.phonefast;

import android.widget.EditText;

import com.ellalio.cleaner.phonefast.activity.Activity_Instagram_Main;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InstagramTest extends AppCase {

    @Test
    public void aPostLinkSavesItsPhotoIntoInstaSaver() throws Exception {
        String photo = server.media("post1.jpg", 3000);
        server.post("http://www.instagram.com/p/ABC/", photo);
        Activity_Instagram_Main screen = start(Activity_Instagram_Main.class);
        ((EditText) screen.findViewById(R.id.et_text)).setText("http://www.instagram.com/p/ABC/?igshid=1");
        click(screen, R.id.login_btn1);
        waitFor(() -> sdcard("Videos Downloader/Insta_Saver/post1.jpg").length() == 3000);
    }
}
