// Stand-in for the smarteist auto image slider (not served by any registry here): page indicator styles.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
