/*
 * Groups the ad unit identifier strings for banner, rewarded video, interstitial, feed, splash and
 * full-screen video ads as static constants.
 */
package com.unity3d.player;

public class AdConstant {
    /**
     * These static final String literals are compile-time constants, so classes reading them
     * inline the values and must be recompiled after an edit.
     */
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";
    public static final String FEED_ID = "YOUR_FEED_ID";


    public static final String SPLASH_ID = "";
    public static final String FULLVIDEO_ID = "YOUR_FULLVIDEO_ID";
    public static final String FEED_ID2 = "YOUR_FEED_ID2";

}
