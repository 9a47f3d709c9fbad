package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.AdapterPager;
import com.ellalio.cleaner.phonefast.R;

import java.util.ArrayList;

/**
 * Pager over the "images" extra, a list of file paths, opened at the "pos" extra. The pages play
 * videos and hand .mp3 files to a player themselves (AdapterPager).
 */
public class Activity_View_Whatsapp_Images extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageView img_back;
    public AdapterPager pagerAdapter;
    public ArrayList<String> mImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_whatsapp_images);
        viewPager = (ViewPager) findViewById(R.id.vp);
        img_back = (ImageView) findViewById(R.id.back);
        mImages = getIntent().getStringArrayListExtra("images");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pagerAdapter = new AdapterPager(mImages, this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps the index to the adapter's range.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
