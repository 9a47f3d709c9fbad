/*
 * Shows an auto-cycling image slider filled by Adapter_Insta_Slider, with a depth transition, a
 * worm-style page indicator and a back button that closes the screen.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.adapter.Adapter_Insta_Slider;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

public class Activity_Insta_Slider extends AppCompatActivity {

    public SliderView sliderView;
    public ImageView back;

    public void init() {

        sliderView = findViewById(R.id.imageSlider);
        // The back icon routes through onBackPressed, so it behaves the same as the system back
        // key.
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sliderView.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        // Each slide transition lasts 1000 milliseconds.
        sliderView.setSliderAnimationDuration(1000);
        sliderView.setAutoCycleDirection(2);

        Adapter_Insta_Slider sliderAdapterExample = new Adapter_Insta_Slider(this, this);
        sliderView.setSliderAdapter(sliderAdapterExample);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_activitry);
        // init needs the layout inflated first, because every view it looks up comes from
        // slider_activitry.
        init();
    }
}
