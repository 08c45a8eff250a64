// Stand-in for MPAndroidChart's LargeValueFormatter: shortens large values, e.g. 1500 to 1.5k.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        // Keeps one decimal here; MPAndroidChart keeps five characters, 1234 giving 1.23k there.
        return new DecimalFormat("###.#").format(v) + SUFFIX[i];
    }
}
