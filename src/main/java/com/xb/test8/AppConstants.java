/*
 * Lifetimes in seconds, for example 3 × 24 × 60 × 60 = 259200. The private constructor prevents
 * instances.
 */
package com.xb.test8;

/**
 * Cache lifetimes, in seconds.
 */
public final class AppConstants {

    public static final int TIME_5_MIN = 5 * 60;
    public static final int TIME_30_MIN = 30 * 60;
    public static final int TIME_HOUR = 60 * 60;
    public static final int TIME_3_DAYS = 3 * 24 * 60 * 60;

    private AppConstants() {
    }
}
