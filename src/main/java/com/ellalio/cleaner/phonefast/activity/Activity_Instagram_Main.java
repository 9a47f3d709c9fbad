/*
 * Hosts two fragment pages in a ViewPager, Fragment_Instagram at index 0 and
 * Fragment_Download_Insta at index 1, under two text tabs. The tab highlight is kept in sync from
 * two sides: tapping a tab sets the page and restyles both tabs, and swiping fires onPageSelected,
 * which applies the same styling. The page order in setupViewPager must match the indices the tab
 * handlers use. A separate image button passes a fixed package name to Utils.OpenApp.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Download_Insta;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Instagram;

import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.util.Utils;

public class Activity_Instagram_Main extends AppCompatActivity {

    public ImageView mImgnstaback, mImg_insta_show;
    public ViewPager vp_instavp;
    public TextView txt_download, txt_insta;


    private void setupViewPager(ViewPager viewPager) {
        // With this behaviour only the visible fragment is moved to the resumed state; the other
        // pages stay started.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new Fragment_Instagram(), getResources().getString(R.string.insta_main));

        adapter.addFragment(new Fragment_Download_Insta(), getResources().getString(R.string.insta_download));

        viewPager.setAdapter(adapter);
        // With the two pages added here the limit is 1, which keeps both fragments alive when
        // switching between them.
        if (adapter.getCount() > 1) {
            viewPager.setOffscreenPageLimit(adapter.getCount() - 1);

        } else {
            viewPager.setOffscreenPageLimit(1);
        }
        // The listener is attached after setAdapter, so it is not called for the first page. Page
        // 0's styling is therefore applied here directly.
        txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
        txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
        txt_insta.setTextColor(getResources().getColor(R.color.white));
        txt_download.setTextColor(getResources().getColor(R.color.black));


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            @SuppressLint("ResourceAsColor")
            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 highlights the download tab. A third page would also
                // light up that tab.
                if (i == 0) {
                    txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
                    txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
                    txt_insta.setTextColor(getResources().getColor(R.color.white));
                    txt_download.setTextColor(getResources().getColor(R.color.black));

                } else {

                    txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
                    txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
                    txt_insta.setTextColor(getResources().getColor(R.color.black));
                    txt_download.setTextColor(getResources().getColor(R.color.white));

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void clicks() {
        mImgnstaback.setOnClickListener(v -> {
            Activity_Instagram_Main.this.onBackPressed();

        });
        mImg_insta_show.setOnClickListener(v -> {
            // The package name is passed as a literal; what happens when it is not installed
            // depends on Utils.OpenApp.
            Utils.OpenApp(Activity_Instagram_Main.this, "com.instagram.android");
        });
    }

    public void init() {
        vp_instavp = (ViewPager) findViewById(R.id.instavp);
        mImg_insta_show = (ImageView) findViewById(R.id.LLOpenInstagram);
        mImgnstaback = (ImageView) findViewById(R.id.instaback);
        txt_download = (TextView) findViewById(R.id.download);
        txt_insta = (TextView) findViewById(R.id.insta);

        setupViewPager(vp_instavp);

        // setCurrentItem fires onPageSelected only when the page actually changes. Restyling here
        // keeps the tabs correct even when the tapped tab's page is already showing.
        txt_insta.setOnClickListener(v -> {
            vp_instavp.setCurrentItem(0);
            txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
            txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
            txt_insta.setTextColor(getResources().getColor(R.color.white));
            txt_download.setTextColor(getResources().getColor(R.color.black));
        });
        txt_download.setOnClickListener(v -> {
            vp_instavp.setCurrentItem(1);
            txt_insta.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
            txt_download.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
            txt_insta.setTextColor(getResources().getColor(R.color.black));
            txt_download.setTextColor(getResources().getColor(R.color.white));
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_main_fragment);
        // init runs before clicks, because clicks sets listeners on views that init looks up.
        init();
        clicks();

    }

    /**
     * Holds pages and titles in two parallel lists. addFragment appends to both, so one index
     * refers to the same page in each. Pages are added before setAdapter in setupViewPager, and
     * getCount is the list size.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
            // this position yet. The stored instance is used on first creation, and a restored
            // fragment may be used instead.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources supplied at addFragment time; the tabs on this
            // screen are separate TextViews and do not read them.
            return mFragmentTitleList.get(position);
        }
    }
}
