/*
 * Stand-in for the youth Banner library's BannerConfig (com.youth.banner.BannerConfig), which is not
 * served from any public repository here. Holds the indicator gravity values that
 * Banner.setIndicatorGravity accepts (the app passes RIGHT, or its value 7 directly).
 */
package com.youth.banner;

public class BannerConfig {
    /** 指示点靠左 */
    public static final int LEFT = 5;
    /** 指示点居中 (default) */
    public static final int CENTER = 6;
    /** 指示点靠右 */
    public static final int RIGHT = 7;
}
