// Stand-in for MPAndroidChart's FSize: a width and a height.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width, height;
}
