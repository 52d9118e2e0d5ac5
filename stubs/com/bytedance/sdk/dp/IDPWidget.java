// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): a content widget and its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();

    boolean canBackPress();

    void scrollToTop();

    void refresh();

    void destroy();
}
