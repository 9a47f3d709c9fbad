package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;

/**
 * Shows the "path" extra, a file path or a URL, full screen.
 */
public class Activity_View_Image extends AppCompatActivity {

    public ImageView mImg, mBack;
    public String mPath;
    /**
     * Where the image came from: "wp" from the saver screens and the WhatsApp statuses, "insta"
     * from the Instagram stories. Both are shown the same way.
     */
    public String mCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        mImg = (ImageView) findViewById(R.id.img);
        mBack = (ImageView) findViewById(R.id.back);
        mPath = getIntent().getStringExtra("path");
        mCheck = getIntent().getStringExtra("check");

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Glide.with(this).load(mPath).placeholder(R.drawable.placeholder).fitCenter().into(mImg);
    }
}
