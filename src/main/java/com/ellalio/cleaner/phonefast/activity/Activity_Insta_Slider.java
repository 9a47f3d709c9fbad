package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.adapter.Adapter_Insta_Slider;
import com.smarteist.autoimageslider.SliderView;

import m.b.c.l_2;

import n.d.a.e;

/**
 * Screen showing an auto-cycling image slider with a back button.
 */
public class Activity_Insta_Slider extends l_2 {

    public SliderView sliderView;
    public ImageView back;

    public void init() {

        sliderView = findViewById(R.id.imageSlider);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sliderView.setSliderTransformAnimation(e.DEPTHTRANSFORMATION);
        // Each slide transition takes 1000 ms.
        sliderView.setSliderAnimationDuration(1000);
        sliderView.setAutoCycleDirection(2);

        Adapter_Insta_Slider sliderAdapterExample = new Adapter_Insta_Slider(this, this);
        sliderView.setSliderAdapter(sliderAdapterExample);

        sliderView.setIndicatorAnimation(n.d.a.b.WORM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init looks up imageSlider and back.
        setContentView(R.layout.slider_activitry);
        init();
    }
}
