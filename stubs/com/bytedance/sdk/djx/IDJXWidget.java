// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): a drama widget and its fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {

    Fragment getFragment();

    boolean canBackPress();

    void scrollToTop();

    void refresh();

    void destroy();
}
