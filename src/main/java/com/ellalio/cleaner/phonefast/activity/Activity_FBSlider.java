package com.ellalio.cleaner.phonefast.activity;

/**
 * The Facebook how-to slider. It shows the same slides, layout and back button as the Instagram
 * one.
 */
public class Activity_FBSlider extends Activity_Insta_Slider {
}
