/*
 * Stand-in for listener.OnBannerListener of the Banner library (not served by any registry here),
 * written from the app's calls: told the 0-based index of the tapped image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
