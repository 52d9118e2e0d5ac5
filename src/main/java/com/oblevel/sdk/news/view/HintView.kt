/*
 * Shows a placeholder state that fills the view, such as a network failure, no more data or a
 * page-load error, with a title, an optional image, an optional description and an optional
 * button. Most preset methods pass resource IDs to changeErrorView, which shows or hides each
 * child and then makes the whole view visible. The drama variants also restyle the background and
 * title colour. A button tap goes to whichever listener the latest call stored.
 */
package com.oblevel.sdk.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.databinding.OblevelSdkHintViewLayoutBinding
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.ToastUtil
import kotlin.jvm.JvmOverloads

class HintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the child views exist before any
     * change method runs.
     */
    private val mBinding: OblevelSdkHintViewLayoutBinding
    private var mOnClickListener: OnClickListener? = null

    init {
        mBinding = OblevelSdkHintViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.button.setOnClickListener {
            // The listener is read when the tap happens, so a later call that stores a new
            // listener takes effect without registering again.
            mOnClickListener?.onClick(it)
        }
    }

    /**
     * A null image, description or button sets that child to GONE, not INVISIBLE, so the layout
     * closes the gap. hintText is always applied. Background and title colour are left alone, so a
     * drama style set earlier stays.
     */
    fun changeErrorView(
        @StringRes hintText: Int,
        @DrawableRes hintImage: Int?,
        @StringRes desText: Int?,
        @StringRes buttonText: Int?,
        onClickListener: OnClickListener?,
    ) {
        mBinding.hint.setText(hintText)
        if (hintImage == null) {
            mBinding.image.visibility = View.GONE
        } else {
            mBinding.image.visibility = View.VISIBLE
            mBinding.image.setImageResource(hintImage)
        }
        if (desText == null) {
            mBinding.des.visibility = View.GONE
        } else {
            mBinding.des.visibility = View.VISIBLE
            mBinding.des.setText(desText)
        }
        if (buttonText == null) {
            mBinding.button.visibility = View.GONE
        } else {
            mBinding.button.visibility = View.VISIBLE
            mBinding.button.setText(buttonText)
        }
        // A null listener makes the button do nothing when tapped.
        mOnClickListener = onClickListener
        // No method in this class sets the view back to GONE.
        visibility = View.VISIBLE
    }

    fun changeToNetworkErrorView(
        showToast: Boolean = false, onClickListener: OnClickListener,
    ) {
        // A toast appears only when asked for and offline. For example, showToast true while
        // connected shows no toast but still switches the view.
        if (showToast) {
            if (!DeviceInfoUtils.getNetworkConnected(context)) {
                ToastUtil.showShortToast(context, R.string.oblevel_network_error2)
            }
        }
        changeErrorView(
            R.string.oblevel_network_error,
            R.mipmap.oblevel_sdk_network_error,
            R.string.oblevel_network_error_des,
            R.string.oblevel_click_to_refresh,
            onClickListener
        )
    }

    fun changeToNoMoreView(onClickListener: OnClickListener) {
        changeErrorView(
            R.string.oblevel_no_more_data,
            R.mipmap.oblevel_sdk_network_error,
            null, R.string.oblevel_refresh, onClickListener
        )
    }

    fun changeToWebErrorView(onClickListener: OnClickListener) {
        // Unlike the network variant, the connectivity check here always runs.
        if (!DeviceInfoUtils.getNetworkConnected(context)) {
            ToastUtil.showShortToast(context, R.string.oblevel_network_error2)
        }
        changeErrorView(
            R.string.oblevel_web_error,
            R.mipmap.oblevel_sdk_web_error,
            null, R.string.oblevel_refresh, onClickListener
        )
    }

    fun dramaChangeToNetworkErrorView(
        showToast: Boolean = false, onClickListener: OnClickListener,
    ) {
        if (showToast) {
            if (!DeviceInfoUtils.getNetworkConnected(context)) {
                ToastUtil.showShortToast(context, R.string.oblevel_network_error2)
            }
        }
        // This colour and the title colour persist after this call, because changeErrorView never
        // resets them.
        mBinding.bg.setBackgroundResource(R.color.oblevel_drama_background)
        mBinding.hint.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.oblevel_primary_text_dark_theme
            )
        )
        changeErrorView(
            R.string.oblevel_network_error,
            R.mipmap.oblevel_sdk_network_error,
            R.string.oblevel_network_error_des,
            R.string.oblevel_click_to_refresh,
            onClickListener
        )
    }

    /**
     * The state is shown with no button, so the stored listener is cleared as well.
     */
    fun dramaErrorView() {
        mBinding.bg.setBackgroundResource(R.color.oblevel_drama_background)
        mBinding.hint.setText(R.string.oblevel_web_error)
        mBinding.image.visibility = View.VISIBLE
        mBinding.image.setImageResource(R.mipmap.oblevel_sdk_web_error)
        mBinding.des.visibility = View.GONE
        mBinding.button.visibility = View.GONE
        mOnClickListener = null
        visibility = View.VISIBLE
    }


    /**
     * The colour is applied to the binding's root rather than to this view.
     */
    fun setBackgroundColorByRes(@ColorRes res: Int) {
        mBinding.root.setBackgroundColor(resources.getColor(res));
    }
}
