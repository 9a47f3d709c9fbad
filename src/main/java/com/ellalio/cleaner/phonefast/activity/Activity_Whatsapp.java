/*
 * Shows saved WhatsApp media in a three-page swiping screen (images, videos, saved) and keeps a
 * row of tab labels in step with the current page. onCreate runs a fixed order: inflate the
 * layout, look up views in FindByIds, call Utils.createFileFolder, wire the pager and clicks in
 * initViews, then request a small native ad. The tabs and the pager drive each other. Tapping a
 * tab sets the page, and swiping fires onPageSelected, so both paths must set the same pressed and
 * unpressed backgrounds. The loaded ad is kept in unifiedNativeAd so that onDestroy can release
 * it.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.fragment.Fragment_WhatsappImage;
import com.ellalio.cleaner.phonefast.fragment.Fragment_WhatsappVideo;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Whatsapp_Saved;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.util.Utils;

public class Activity_Whatsapp extends AppCompatActivity {
    /**
     * Set in FindByIds and again in onResume. setupViewPager and the open-WhatsApp click read it,
     * so FindByIds must run before initViews or those reads hit null.
     */
    private Activity_Whatsapp mActivity;
    public ImageView mImg_OpenWhatsapp;
    public ImageView mImgBack;
    public ViewPager pager;
    public TextView txt_image;
    public TextView txt_saved;
    public TextView txt_video;
    public FrameLayout frameLayout;
    /**
     * Null until the first ad loads. The load callback then assigns it, and onDestroy destroys
     * whatever it holds.
     */
    public UnifiedNativeAd unifiedNativeAd;
    private LinearLayout ll_adlay;

    /**
     * Pages come from two parallel lists. Index i of the title list names the fragment at index i,
     * and addFragment appends to both, so the lists always stay the same length.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager, int behavior) {
            super(supportFragmentManager, behavior);
        }

        public void addFragment(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        /**
         * With three addFragment calls in setupViewPager, this is 3. A position of 3 or more
         * passed to getItem or getPageTitle throws IndexOutOfBoundsException.
         */
        public int getCount() {
            return this.mFragmentList.size();
        }

        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }

    /**
     * Registers the asset views before filling them. A missing body or call to action becomes
     * INVISIBLE, which keeps its layout space. A missing icon becomes GONE, which
     * collapses it. The headline has no null check.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Runs last, after every asset view is registered and filled, so the view is complete when
        // the ad is bound to it.
        adView.setNativeAd(unifiedNativeAd);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed. Its
        // off-screen neighbours stop at the started state.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this.mActivity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Insertion order fixes the page indexes (images 0, videos 1, saved 2). The tab click
        // handlers and onPageSelected hard-code these numbers.
        viewPagerAdapter.addFragment(new Fragment_WhatsappImage(), getResources().getString(R.string.images));
        viewPagerAdapter.addFragment(new Fragment_WhatsappVideo(), getResources().getString(R.string.videos));
        viewPagerAdapter.addFragment(new Fragment_Whatsapp_Saved(), getResources().getString(R.string.saved));
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side alive. With the middle page (1) selected, all three
        // fragments exist, while on page 0 the saved page may be torn down.
        viewPager.setOffscreenPageLimit(1);
        // The pager starts on page 0, so the images tab starts pressed and the other two
        // unpressed.
        this.txt_image.setBackground(getResources().getDrawable(R.drawable.whatsapp_pressed));
        this.txt_video.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));
        this.txt_saved.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            
            // Each branch presses exactly one tab. Position 0 presses images, 1 presses videos,
            // and both fall through to unpress saved at the end. Any other position (2) presses
            // saved and returns early so that the last line cannot undo it.
            public void onPageSelected(int position) {
                if (position == 0) {
                    Activity_Whatsapp.this.txt_image.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_pressed));
                    Activity_Whatsapp.this.txt_video.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                } else if (position != 1) {
                    Activity_Whatsapp.this.txt_image.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                    Activity_Whatsapp.this.txt_video.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                    Activity_Whatsapp.this.txt_saved.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_pressed));
                    return;
                } else {
                    Activity_Whatsapp.this.txt_image.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                    Activity_Whatsapp.this.txt_video.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_pressed));
                }
                Activity_Whatsapp.this.txt_saved.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
            }
        });
    }

    /**
     * Only caches views and the activity reference. Nothing is wired here, and it must run after
     * setContentView or every lookup returns null.
     */
    public void FindByIds() {
        this.mActivity = this;
        this.pager = (ViewPager) findViewById(R.id.viewpager);
        this.mImgBack = (ImageView) findViewById(R.id.imBack);
        this.mImg_OpenWhatsapp = (ImageView) findViewById(R.id.LLOpenWhatsapp);
        this.frameLayout=findViewById(R.id.frmlay);
        this.txt_image = (TextView) findViewById(R.id.image);
        this.txt_video = (TextView) findViewById(R.id.video);
        this.txt_saved = (TextView) findViewById(R.id.saved);
        this.ll_adlay = (LinearLayout) findViewById(R.id.adlay);
    }

    private void initViews() {
        // Must come before the click listeners, because the tab handlers call pager.setCurrentItem
        // on the adapter set up here.
        setupViewPager(this.pager);
        this.mImgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Whatsapp.this.onBackPressed();
            }
        });
        // Passes the WhatsApp package name to Utils.OpenApp.
        this.mImg_OpenWhatsapp.setOnClickListener(view -> Utils.OpenApp(this.mActivity, "com.whatsapp"));
        this.txt_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the page changes, setCurrentItem also fires onPageSelected, which applies
                // the same backgrounds. Setting them here as well covers a tap on the tab already
                // shown, which fires no page change.
                Activity_Whatsapp.this.pager.setCurrentItem(0);
                Activity_Whatsapp.this.txt_image.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_pressed));
                Activity_Whatsapp.this.txt_video.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                Activity_Whatsapp.this.txt_saved.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
            }
        });
        this.txt_video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Whatsapp.this.pager.setCurrentItem(1);
                Activity_Whatsapp.this.txt_image.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                Activity_Whatsapp.this.txt_video.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_pressed));
                Activity_Whatsapp.this.txt_saved.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
            }
        });
        this.txt_saved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Whatsapp.this.pager.setCurrentItem(2);
                Activity_Whatsapp.this.txt_image.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                Activity_Whatsapp.this.txt_video.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_unpresed));
                Activity_Whatsapp.this.txt_saved.setBackground(Activity_Whatsapp.this.getResources().getDrawable(R.drawable.whatsapp_pressed));
            }
        });
    }

    
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.whatsapp_activity);
        FindByIds();
        // Runs after the views are found and before initViews builds the pager and its fragments.
        Utils.createFileFolder(this);
        initViews();
        // At this point the field is still null, so the load callback has no earlier ad to destroy
        // on this first request.
        refreshAdSmall(this, unifiedNativeAd,frameLayout);
    }

    
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no ad ever loaded, for example after a failed load.
        if (this.unifiedNativeAd != null) {
            this.unifiedNativeAd.destroy();
        }
    }

    
    public void onResume() {
        super.onResume();
        this.mActivity = this;
    }

    /**
     * Builds a single-use AdLoader for the ad unit id stored in R.string.small_native_ad and fires
     * one request. A successful load swaps the ad into frameLayout, and the listener shows or
     * hides ll_adlay depending on the outcome.
     */
    public void refreshAdSmall(final Context context, final UnifiedNativeAd unifiedNativeAd, final FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.small_native_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // This is the ad passed in as a parameter when the request was made, not the
                // current value of the field. The loaded ad is then kept in the field, so
                // onDestroy destroys it.
                if (unifiedNativeAd != null) {
                    unifiedNativeAd.destroy();
                }
                Activity_Whatsapp.this.unifiedNativeAd = ad;
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.small_native, null);
                Activity_Whatsapp.populateUnifiedNativeAdView(ad, adView);
                // Clears any earlier ad view so the container only ever holds the newest one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {

            // Older integer-code overload, left empty. Only the LoadAdError overload below changes
            // visibility.
            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On a failed load, GONE removes the ad row from the layout.
                Activity_Whatsapp.this.ll_adlay.setVisibility(View.GONE);
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad row only after a successful load.
                Activity_Whatsapp.this.ll_adlay.setVisibility(View.VISIBLE);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
