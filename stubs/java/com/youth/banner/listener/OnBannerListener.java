// Stand-in for com.youth.banner.listener.OnBannerListener of the youth banner library (not served
// by any registry here): the click callback of a Banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
