/*
 * Abstract base for browser tab fragments, adding nothing to BaseFragment.
 */
package com.dravilor.care.ui.browser

import com.dravilor.care.ui.base.BaseFragment

abstract class BaseTabFragment : BaseFragment() {


}
