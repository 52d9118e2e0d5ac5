// Stand-in for a Kuaishou horizontal feed page: the same plain fragment as the content page.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsHorizontalFeedPage {
    private final long posId;

    KsHorizontalFeedPage(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment() {
        return KsContentPage.PageFragment.of(posId);
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
    }

    public boolean onBackPressed() {
        return false;
    }
}
