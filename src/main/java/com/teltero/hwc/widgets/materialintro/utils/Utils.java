package com.teltero.hwc.widgets.materialintro.utils;

import java.util.Random;

public class Utils {

    private static final Random RANDOM = new Random();

    /**
     * A random whole number from min to max, both included.
     */
    public static int randInt(int min, int max) {
        return RANDOM.nextInt((max - min) + 1) + min;
    }
}
