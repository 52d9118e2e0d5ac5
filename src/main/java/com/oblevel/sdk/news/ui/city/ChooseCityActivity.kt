/*
 * Shows a city picker whose rows come from an XML resource, with row 0 reserved as a location row
 * whose text follows the shared location status. onCreate sets up the toolbar, parses the cities
 * into beanList, then wires the list, adapter and side bar. It then either asks for location
 * permission or starts observing location updates from SdkAppInstance.appViewModel, which rewrite
 * row 0 and the title. Tapping a city saves it under the select_city preference, marks the status
 * SUCCESS and finishes. onDestroy settles a status left in progress. setToolbar must run before
 * any observer callback, because updateCity writes to mTitleTextView.
 */
package com.oblevel.sdk.news.ui.city

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnevan.insight.crashlog.logError
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.ui.city.view.SideBar
import com.oblevel.sdk.news.utils.CityPreferencesUtil
import com.oblevel.sdk.news.utils.Preference
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode
import com.oblevel.sdk.news.view.CommonDialog
import com.oblevel.sdk.news.view.OnCloseListener
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class ChooseCityActivity : AppCompatActivity() {

    private lateinit var mToolbar: Toolbar

    private lateinit var mCenterTextView: TextView
    private lateinit var mSideBar: SideBar
    private lateinit var mAdapter: CityAdapter
    private lateinit var mCityRecyclerView: RecyclerView
    private lateinit var mTitleTextView: TextView
    private var mPermissionDialog: CommonDialog? = null

    private val beanList = ArrayList<CityBean>()
    /**
     * Starts as INIT and is nullable because the observer stores it?.locationStatus, which is null
     * when the view model holds no value.
     */
    private var mLocationStatus: LocationStatus? = LocationStatus.INIT

    /**
     * 右边侧边栏
     */
    private val sideBarChangedListener = object : SideBar.OnTouchingLetterChangedListener {

        override fun onTouchingLetterChanged(s: String) {
            // The adapter returns -1 when no row matches the touched letter, so such touches
            // neither scroll nor touch the side bar.
            val position = mAdapter.getPositionForSection(s)
            if (position != -1) {
                mSideBar.setTextView(mCenterTextView)
                moveToPosition(position)
            }
        }
    }

    private fun moveToPosition(position: Int) {
        if (position != -1) {
            // scrollToPositionWithOffset with offset 0 pins the row to the top of the list, not
            // just into view; the cast matches the LinearLayoutManager set in initView.
            mCityRecyclerView.scrollToPosition(position)
            val layoutManager = mCityRecyclerView.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 列表项点击事件
     */
    private val rvItemClickListener = object : CityAdapter.OnItemClickListener {

        override fun onItemClick(v: View, bean: CityBean, position: Int) {
            // Assigning to selectCity writes through the Preference delegate under the key
            // select_city, with an empty-string default.
            var selectCity by Preference("select_city", "")
            bean.apply {
                // Row 0 is the location row. If its text is the start or retry string, a tap means
                // locate again; otherwise its text is a located city name, which the tap selects.
                if (position == 0) {
                    //定位到当前城市
                    if (text.equals(resources.getString(R.string.oblevel_location_start))
                        || text.equals(resources.getString(R.string.oblevel_location_retry))
                    ) {
                        if(ContextCompat.checkSelfPermission(this@ChooseCityActivity, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                            showPermissionDialog()
                            // Returns from onItemClick itself, because apply's lambda is inline,
                            // so nothing is stored until permission is granted.
                            return
                        }
                        // A tap while positioning only shows a toast, so a second request is not
                        // issued.
                        if(mLocationStatus == LocationStatus.POSITIONING){
                            ToastUtil.showShortToast(this@ChooseCityActivity, R.string.oblevel_location_start)
                        }else{
                            CityPreferencesUtil.setCity(LocationStatus.POSITIONING)
                            getLocationInfo()
                        }

                    } else {
                        selectCity = text
                        setCurrentCityTitle(text)
                        CityPreferencesUtil.setCity(LocationStatus.SUCCESS)
                        finish()
                    }
                } else {
                    // Tapping the city that is already current does nothing and keeps the activity
                    // open.
                    if (CityPreferencesUtil.currentCity != text) {
                        selectCity = text
                        setCurrentCityTitle(text)
                        CityPreferencesUtil.setCity(LocationStatus.SUCCESS)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 获取定位信息
     */
    private fun getLocationInfo() {
        CityPreferencesUtil.requestLocation(true)
    }

    /**
     * 把youliao_city.xml中的内容输入到内存中
     */

    private fun initData() {
        // Held outside the try block so that finally can close the parser even when getXml or
        // parsing throws.
        var openedParser: XmlResourceParser? = null
        try {
            val xmlParser = resources.getXml(R.xml.oblevel_city)
            openedParser = xmlParser
            // Holds the id of the most recent city element; each following item row takes it as
            // its code. Items before any city element get an empty code.
            var code = ""
            while (xmlParser.eventType != XmlPullParser.END_DOCUMENT) {
                // name is null for non-tag events such as text, so neither branch matches them.
                val elementName = xmlParser.name
                when (xmlParser.eventType) {
                    XmlPullParser.START_TAG -> if ("city" == elementName) {
                        // A missing attribute yields null, and toString turns that into the string
                        // "null".
                        code = xmlParser.getAttributeValue(null, "id").toString()
                    } else if ("item" == elementName) {
                        val cityName = xmlParser.getAttributeValue(null, "name").toString()
                        beanList.add(CityBean(cityName, code))
                    }
                }
                xmlParser.next()
            }
        } catch (e: XmlPullParserException) {
            // Rows parsed before the error stay in beanList, so the list can be partial.
            logError("XmlPullParserException:$e")
        } catch (e: IOException) {
            logError("IOException:$e")
        } catch (e: Throwable) {
        } finally {
            openedParser?.close()
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        mSideBar = findViewById(R.id.side_bar)
        // The adapter shares beanList, so updateCityAdapter can edit row 0 in place and notify it.
        mAdapter = CityAdapter(this, beanList)
        mCenterTextView = findViewById(R.id.tv_center)
        mCityRecyclerView = findViewById(R.id.city_recycler_view)
        mCityRecyclerView.addItemDecoration(StickHeaderDecoration(this))
        mCityRecyclerView.layoutManager = LinearLayoutManager(this)
        mCityRecyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener(rvItemClickListener)
        mSideBar.setOnTouchingLetterChangedListener(sideBarChangedListener)
    }

    /**
     * 当前位置
     */
    private fun observeLocation() {
        // The location request is issued before observing. LiveData then delivers the current
        // value to this observer once the activity is active.
        getLocationInfo()
        SdkAppInstance.appViewModel.locationInfo.observe(this, Observer {
            mLocationStatus = it?.locationStatus
            when (mLocationStatus) {
                LocationStatus.POSITIONING -> {
                    updateCityAdapter(resources.getString(R.string.oblevel_location_start))
                }
                LocationStatus.FAILED -> {
                    updateCityAdapter(resources.getString(R.string.oblevel_location_retry))
                }
                LocationStatus.ACTIVITY_SUCCESS -> {
                    // Only ACTIVITY_SUCCESS carries a city. A null city leaves row 0 showing its
                    // previous text.
                    val locationCity = it?.city
                    locationCity?.let {
                        updateCity(locationCity)
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun setCurrentCityTitle(city: String) {
        val titleContent = String.format(getString(R.string.oblevel_choose_city_title), city)
        setTitle(titleContent)
    }

    private fun setTitle(title: String) {
        mTitleTextView.text = title
    }

    private fun setToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        mTitleTextView = findViewById(R.id.toolbar_title)
        // The title first shows the stored current city, before any location result arrives.
        setCurrentCityTitle(CityPreferencesUtil.currentCity)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        // The built-in title is hidden because mTitleTextView shows the text instead.
        actionBar?.setDisplayShowTitleEnabled(false)

        mToolbar.setNavigationOnClickListener { finish() }
        setStatusBarFollowNightMode()
    }

    /**
     * 更新当前城市、定位城市
     */
    private fun updateCity(city: String) {
        // The title is read from CityPreferencesUtil.currentCity, not from the located city, which
        // only replaces row 0's text.
        setCurrentCityTitle(CityPreferencesUtil.currentCity)
        updateCityAdapter(city)
    }

    private fun updateCityAdapter(text: String) {
        // When parsing failed and the list is empty, location updates are dropped. Otherwise only
        // row 0 is rebound, via notifyItemChanged(0).
        if (beanList.isNotEmpty()) {
            val nameBean = beanList[0]
            nameBean.text = text
            beanList[0] = nameBean
            mAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Exposes mLocationStatus to outside callers; the activity's own code reads and writes the
     * field directly.
     */
    fun getMLocationStatus(): LocationStatus? {
        return mLocationStatus
    }

    fun setMLocationStatus(mLocationStatus: LocationStatus?) {
        this.mLocationStatus = mLocationStatus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_choosecity)
        setToolbar()
        initData()
        initView()
        // Location is observed only after permission is granted, either here or later in
        // onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            showPermissionDialog()
        }else{
            observeLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a permission dialog left open so it does not outlive the activity.
        mPermissionDialog?.cancel()
        // Reads the shared status at close. POSITIONING becomes FAILED so no request appears still
        // running. ACTIVITY_SUCCESS stores the located city as the selection when none was picked,
        // then sets SUCCESS.
        when (SdkAppInstance.appViewModel.locationInfo.value?.locationStatus) {
            LocationStatus.POSITIONING -> {
                CityPreferencesUtil.setCity(LocationStatus.FAILED)
            }
            LocationStatus.ACTIVITY_SUCCESS -> {
                var locationCity by Preference("location_city", "")
                var selectCity by Preference("select_city", "")
                if(selectCity.isBlank()){
                    selectCity = locationCity
                }
                CityPreferencesUtil.setCity(LocationStatus.SUCCESS)
            }
            else -> {
            }
        }
    }

    companion object{
        private const val MY_PERMISSION_LOCATION = 1000
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == MY_PERMISSION_LOCATION){
            // Only the first result, fine location, is checked. An empty result array, such as an
            // interrupted request, falls into the else branch and starts observing.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                updateCityAdapter(resources.getString(R.string.oblevel_location_retry))
                ToastUtil.showShortToast(this,getString(R.string.oblevel_permission_location2))
            }else{
                // Each grant adds another observer via observeLocation, so granting more than once
                // registers repeated observers.
                observeLocation()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermission() {
        // Asks for both fine and coarse location under code 1000; onRequestPermissionsResult
        // handles the answer.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), MY_PERMISSION_LOCATION)
    }

    fun showPermissionDialog() {
        // Each call builds a new dialog and replaces the reference, so onDestroy cancels only the
        // latest one.
        mPermissionDialog = CommonDialog(this, R.style.OblevelDialogTheme)
        mPermissionDialog?.run {
            setTitle(getString(R.string.oblevel_permission_title))
            setText(getString(R.string.oblevel_permission_location))
            setNegativeButton(getString(R.string.oblevel_permission_cancel))
            setPositiveButton(getString(R.string.oblevel_permission_ok))
            setListener(object : OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean, name: String) {
                    // Either button closes the dialog. Only confirm triggers the system request;
                    // cancel leaves row 0's text unchanged.
                    dialog.cancel()
                    if(confirm){
                        requestPermission()
                    }
                }
            })
            setCanceledOnTouchOutside(false)
            // With back and outside touches disabled, the dialog can only be closed by one of its
            // two buttons.
            setCancelable(false)

            show()
            setTextGravity(Gravity.START)
        }
    }
}
