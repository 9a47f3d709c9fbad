/*
 * Sets up a two-page Facebook screen with a tab pair, a back button and a button that launches the
 * Facebook app. onCreate sets the layout, then init looks up the views and builds the pager, and
 * finally clicks wires the listeners. The selected page and the tab styling are kept in step from
 * two directions. Swipes reach selectTab through onPageSelected, and tab taps call it directly.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Fb_Download;

import video.downloader.hdvideodownloader.util.Utils;

/**
 * Two-page screen where page 0 is Fragment_Facebook and page 1 is Fragment_Fb_Download, built as
 * Activity_Instagram_Main is. Fragment_Facebook reads the "CopyIntent" extra from this screen's
 * intent.
 */
public class Activity_Facebook extends AppCompatActivity {

    public ImageView mImgfbback, mImg_fb_show;
    public ViewPager vp_fbvp;
    public TextView txt_download, txt_facebook;


    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the page indexes: 0 is Fragment_Facebook and 1 is
        // Fragment_Fb_Download. selectTab relies on this order when it tests position 0. With this
        // behaviour flag, only the visible page's fragment is moved to the resumed state.
        Activity_Instagram_Main.ViewPagerAdapter adapter = new Activity_Instagram_Main.ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new Fragment_Facebook(), getResources().getString(R.string.facebook));
        adapter.addFragment(new Fragment_Fb_Download(), getResources().getString(R.string.insta_download));

        viewPager.setAdapter(adapter);
        // With a limit of 1 and only two pages, both fragments stay created while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(1);
        // The pager starts on page 0, and the listener is only added below, so the initial tab
        // styling is applied here directly.
        selectTab(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Styles the tab of the given page as selected and the other one as not.
     */
    private void selectTab(int position) {
        // Any position other than 0 is treated as the download tab, which is page 1 here.
        TextView selected = position == 0 ? txt_facebook : txt_download;
        TextView other = position == 0 ? txt_download : txt_facebook;
        selected.setBackground(getResources().getDrawable(R.drawable.instagram_pressed));
        other.setBackground(getResources().getDrawable(R.drawable.instagram_unpresed));
        selected.setTextColor(getResources().getColor(R.color.white));
        other.setTextColor(getResources().getColor(R.color.black));
    }

    public void clicks() {
        mImgfbback.setOnClickListener(v -> {
            Activity_Facebook.this.onBackPressed();
        });
        mImg_fb_show.setOnClickListener(v -> {
            // If the package has no launch intent, Utils.OpenApp shows an "App is not installed"
            // toast instead of starting anything.
            Utils.OpenApp(Activity_Facebook.this, "com.facebook.katana");
        });
        // setCurrentItem on the page already shown fires no onPageSelected, so the tabs style
        // themselves too.
        txt_facebook.setOnClickListener(v -> {
            vp_fbvp.setCurrentItem(0);
            selectTab(0);
        });
        txt_download.setOnClickListener(v -> {
            vp_fbvp.setCurrentItem(1);
            selectTab(1);
        });
    }

    public void init() {
        vp_fbvp = (ViewPager) findViewById(R.id.fbvp);
        mImg_fb_show = (ImageView) findViewById(R.id.LLOpenFacebook);
        mImgfbback = (ImageView) findViewById(R.id.fbback);
        txt_download = (TextView) findViewById(R.id.download);
        txt_facebook = (TextView) findViewById(R.id.facebook);

        // setupViewPager styles the two tabs, so they must be looked up before this call.
        setupViewPager(vp_fbvp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_main_fragment);
        // init must come before clicks, because clicks sets listeners on the views that init looks
        // up.
        init();
        clicks();
    }
}
