/*
 * Stand-in for the youth Banner library's click listener (com.youth.banner.listener.OnBannerListener).
 * Banner calls it with the position (0-based, in the order of setImages) of the tapped page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
