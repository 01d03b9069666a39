// Stands in for OnBannerListener of the banner library: a small working replacement written for
// this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
