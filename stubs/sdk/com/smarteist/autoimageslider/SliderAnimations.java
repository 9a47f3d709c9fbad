// Stand-in for the smarteist auto image slider (not served by any registry here): page transition styles.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    DEPTHTRANSFORMATION
}
