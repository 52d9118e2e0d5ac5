/*
 * Shows a screen where the user picks which browser data to clear (search history, cookie storage,
 * image cache) and then confirms. Tapping a row flips that row's checkbox. Each checkbox reports
 * changes to its own listener object. The clean button opens a confirmation dialog, and that
 * dialog's listener is given this activity. The loading dialog is created in onCreate, so it
 * already exists when clearData later dismisses it.
 */
package com.dravilor.care.ui.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityClearDataBinding
import com.dravilor.care.utils.DataClearUtils
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.CommonLoadingDialog

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ClearDataActivity : Hilt_ClearDataActivity(), View.OnClickListener {
    
    /**
     * Set in onCreate. clearData reads the checkbox states through it, so it must be assigned
     * before clearData runs.
     */
    lateinit var binding: ActivityClearDataBinding
    
    /**
     * Created once in onCreate and dismissed in two places: by clearData after every job finishes,
     * and in onDestroy.
     */
    lateinit var mLoadingDialog: CommonLoadingDialog
    
    @Inject
    lateinit var toastUtils: ToastUtils
    
    @Inject
    lateinit var dataClearUtils: DataClearUtils
    
    companion object {
        const val NONE = 0
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClearDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.clear_browser_data))
        
        mLoadingDialog = CommonLoadingDialog.Factory.create(this)
        
        binding.cleanCheckoutSearchHistory.setOnCheckedChangeListener(ClearDataSwitchListener(this))
        
        binding.cleanCheckoutCookieStorage.setOnCheckedChangeListener(ClearDataToggleListener(this))
        
        binding.cleanCheckoutImageCache.setOnCheckedChangeListener(ClearDataCheckListener(this))
        
        binding.cleanData.setOnClickListener(this)
        binding.cleanSearchHistory.setOnClickListener(this)
        binding.cleanImageCache.setOnClickListener(this)
        binding.cleanCookieStorage.setOnClickListener(this)
        
    }
    
    // The clear button is only enabled while at least one item is selected.
    fun updateConfirmButton() {
        // Example: with only the image cache checked the OR is true; unchecking it makes all three
        // false and disables the button.
        binding.cleanData.isEnabled = with(binding) {
            cleanCheckoutSearchHistory.isChecked || cleanCheckoutImageCache.isChecked || cleanCheckoutCookieStorage.isChecked
        }
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clean_data -> {
                // No data is cleared here. Clearing can only begin through the dialog's listener
                // after the user confirms.
                CommonDialog(this, R.style.commonDialogStyle).apply {
                    setTitle(resources.getString(R.string.clear_data_msg))
                    setNegativeButton(context.getString(R.string.cancel))
                    setPositiveButton(context.getString(R.string.clear_data))
                    setListener(ClearDataConfirmListener(this@ClearDataActivity))
                    setCanceledOnTouchOutside(true)
                    setCancelable(true)
                    show()
                    setTextGravity(Gravity.START)
                }
            }
            
            R.id.clean_cookie_storage -> {
                // Flipping isChecked also fires the checked-change listener that onCreate set on
                // this checkbox.
                binding.cleanCheckoutCookieStorage.isChecked = !binding.cleanCheckoutCookieStorage.isChecked
            }
            
            R.id.clean_search_history -> {
                binding.cleanCheckoutSearchHistory.isChecked = !binding.cleanCheckoutSearchHistory.isChecked
            }
            
            R.id.clean_image_cache -> {
                binding.cleanCheckoutImageCache.isChecked = !binding.cleanCheckoutImageCache.isChecked
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Also dismissed here so the dialog is closed when the activity goes away.
        mLoadingDialog.dismiss()
    }
}
