/*
 * Feeds an auto image slider a fixed set of four slides, each showing a bundled drawable loaded
 * with Glide and fitted to the view. Every slide's second image view closes the host screen when
 * tapped. The count and the switch in onBindViewHolder must stay in step: getCount returns 4, and
 * only positions 0 to 3 load an image.
 */
package com.ellalio.cleaner.phonefast.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class Adapter_Insta_Slider extends SliderViewAdapter<Adapter_Insta_Slider.SliderAdapterVH> {
    public Activity mActivity;
    public Context mContext;

    public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        /**
         * Hides the base holder's itemView and is set to the same inflated view in the
         * constructor.
         */
        public View itemView;
        public ImageView mImg_imageViewBackground;
        public ImageView mImg_textViewDescription;

        public SliderAdapterVH(View view) {
            super(view);
            this.mImg_imageViewBackground = (ImageView) view.findViewById(R.id.iv_auto_image_slider);
            this.mImg_textViewDescription = (ImageView) view.findViewById(R.id.tv_auto_image_slider);
            this.itemView = view;
        }
    }

    public Adapter_Insta_Slider(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * Before API 23 this returns true without any check. From 23 on, the permission must be
     * granted.
     */
    private boolean hasPermission(String str) {
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this.mContext, str) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only for SDK 23 and up.
     */
    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Must equal the number of cases in onBindViewHolder. A higher count would bind slides that
     * load nothing and keep whatever a recycled view last showed.
     */
    public int getCount() {
        return 4;
    }

    public void onBindViewHolder(SliderAdapterVH sliderAdapterVH, int position) {
        // Each case loads one drawable in order: position 0 loads instagram1 and position 3 loads
        // inst_08.
        switch (position) {
            case 0 :
                Glide.with(this.mContext).load(R.drawable.instagram1).fitCenter().into(sliderAdapterVH.mImg_imageViewBackground);
                break;
            case 1 :
                Glide.with(this.mContext).load(R.drawable.more).fitCenter().into(sliderAdapterVH.mImg_imageViewBackground);
                break;
            case 2 :
                Glide.with(this.mContext).load(R.drawable.copy).fitCenter().into(sliderAdapterVH.mImg_imageViewBackground);
                break;
            case 3 :
                Glide.with(this.mContext).load(R.drawable.inst_08).fitCenter().into(sliderAdapterVH.mImg_imageViewBackground);
                break;
        }
        // Casts mContext, not mActivity, to Activity, so the adapter must be built with an
        // Activity as its context. Otherwise the tap throws ClassCastException.
        sliderAdapterVH.mImg_textViewDescription.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((Activity) Adapter_Insta_Slider.this.mContext).finish();
            }
        });
    }

    public SliderAdapterVH onCreateViewHolder(ViewGroup viewGroup) {
        // Inflating with a null parent drops the root's XML layout params, so the slider decides
        // the slide's size.
        return new SliderAdapterVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_slider_layout, null));
    }
}
