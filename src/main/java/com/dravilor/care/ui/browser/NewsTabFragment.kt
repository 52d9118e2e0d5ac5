/*
 * Builds the browser home tab: link grids, hot news, weather and calendar cards, a search bar and
 * mini-program entries, all wired in onCreateView. One observer on NewsTabViewModel.uiState draws
 * the weather and calendar cards, while hot words and hot news come from LiveData on the shared
 * AppViewModel. Locating starts from refreshWeather or onResume, both ending in
 * viewModel.startLocating. A home feed ad is requested on each resume until one is shown, except
 * on the "Market" channel. onDestroyView destroys the ad and clears adShown, and loadingAd keeps
 * two requests from running at once.
 */
package com.dravilor.care.ui.browser

import android.Manifest
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.location.LocationManager
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.dravilor.care.AppGlobals
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.ui.search.SearchActivity
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.utils.AdUtils
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.UrlUtils2
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.HotNewsView
import com.dravilor.care.view.RenderAdView
import com.dravilor.care.view.SearchBarView
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class NewsTabFragment : Hilt_NewsTabFragment(), SearchBarView.OnSearchListener {

	private lateinit var mWebNavigationTitle: TextView
	/**
	 * Grid for the webLink list; mRecyclerView2 holds the webLinkNoImg list.
	 */
	private lateinit var mRecyclerView: RecyclerView
	private lateinit var mRecyclerView2: RecyclerView

	private lateinit var mSearchBar: SearchBarView

	/**
	 * Locating and retry row of the weather card, shown instead of mWeatherGroup until a city is
	 * known.
	 */
	private lateinit var mCityHintLayout: LinearLayout
	private lateinit var mCityHint: TextView
	private lateinit var mCityProgress: ImageView
	private lateinit var mCityRetry: TextView
	private lateinit var mWeatherGroup: Group
	private lateinit var mTemperatureText: TextView
	private lateinit var mTemperature2Text: TextView
	private lateinit var mCityText: TextView
	private lateinit var mWeatherText: TextView
	private lateinit var mAqiText: TextView
	private lateinit var mWeatherHint: TextView

	/**
	 * Calendar card views; the date text is filled before any calendar data arrives.
	 */
	private lateinit var mDateText: TextView
	private lateinit var mLunaDateText: TextView
	private lateinit var mYiText: TextView
	private lateinit var mJiText: TextView
	private lateinit var mCalendarHint: TextView
	private lateinit var mCalendarProgress: ImageView
	private lateinit var mCalendarRetry: TextView

	private lateinit var mHotNewsView: HotNewsView

	private lateinit var mHomeAd: RenderAdView

	// Set while an ad request is in flight so that requests do not overlap
	@Volatile
	private var loadingAd = AtomicBoolean(false)

	/**
	 * Ad now shown in mHomeAd; hideHomeAd destroys it and sets it to null before a new request.
	 */
	private var feedAd: TTFeedAd? = null
	/**
	 * Becomes true only after an ad is really displayed; while true, onResume requests no ad.
	 * onDestroyView sets it back to false.
	 */
	private var adShown = false

	@Inject
	lateinit var appViewModel: AppViewModel

	@Inject
	lateinit var analyticsUtils: AnalyticsUtils

	@Inject
	lateinit var adUtils: AdUtils

	val viewModel: NewsTabViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val contentView = inflater.inflate(R.layout.fragment_news, container, false)

		// The startup config is copied into the view model once, so a rebuilt view reuses it. The
		// LiveData value wins, with appViewModel.startupConfig as fallback. If both are null, the
		// link grids, hot words and hot news are all skipped.
		if (viewModel.mStartupConfigData == null) {
			viewModel.mStartupConfigData = appViewModel.startupConfigLiveData.value
				?: appViewModel.startupConfig
		}

		mHomeAd = contentView.findViewById(R.id.home_ad)

		mWebNavigationTitle = contentView.findViewById(R.id.web_navigation_title)
		mRecyclerView = contentView.findViewById(R.id.recycler_view)
		mRecyclerView2 = contentView.findViewById(R.id.recycler_view2)

		mSearchBar = contentView.findViewById(R.id.search_bar)
		// Registers the fragment to receive onSearch and onClear from the bar.
		mSearchBar.setOnClickListener(this)
		val weatherLayout = contentView.findViewById<ConstraintLayout>(R.id.weather_layout)
		// Starts locating or opens the weather page, depending on whether weather data exists (see
		// refreshWeather).
		weatherLayout.setOnClickListener {
			refreshWeather()
		}

		mCityHintLayout = contentView.findViewById(R.id.city_hint_layout)
		mCityHint = contentView.findViewById(R.id.city_hint)
		mCityProgress = contentView.findViewById(R.id.city_progress)
		mCityRetry = contentView.findViewById(R.id.city_retry)
		mWeatherGroup = contentView.findViewById(R.id.weather_group)
		mTemperatureText = contentView.findViewById(R.id.temperature)
		mTemperature2Text = contentView.findViewById(R.id.temperature2)
		mCityText = contentView.findViewById(R.id.city)
		mWeatherText = contentView.findViewById(R.id.weather)
		mAqiText = contentView.findViewById(R.id.aqi)
		mWeatherHint = contentView.findViewById(R.id.weather_hint)
		mCityHintLayout.setOnClickListener { refreshWeather() }

		val calendarLayout = contentView.findViewById<ConstraintLayout>(R.id.calendar_layout)
		calendarLayout.setOnClickListener {
			analyticsUtils.onEventObject("click_calendar")
		}
		mDateText = contentView.findViewById(R.id.date)
		mLunaDateText = contentView.findViewById(R.id.luna_date)
		mYiText = contentView.findViewById(R.id.yi_text)
		mJiText = contentView.findViewById(R.id.ji_text)
		mCalendarHint = contentView.findViewById(R.id.calendar_hint)
		mCalendarProgress = contentView.findViewById(R.id.calendar_progress)
		mCalendarRetry = contentView.findViewById(R.id.calendar_retry)
		// Reloads the calendar; the result reaches the screen only through the uiState observer.
		mCalendarRetry.setOnClickListener {
			viewModel.loadCalendarInfo()
		}

		mHotNewsView = contentView.findViewById(R.id.hot_news)
		// A null title or url from the view is treated as a refresh request. That refresh runs on
		// the IO dispatcher in the fragment's lifecycleScope, not the view's.
		mHotNewsView.setOnClickListenerWithSchema { title, url, image ->
			if (title == null || url == null) {
				lifecycleScope.launch(Dispatchers.IO) {
					appViewModel.refreshHot()
				}
			} else {
				// The share text embeds the truncated title plus an ellipsis, while the bean keeps
				// the full title. Each click gets a new random id, and a missing image falls back
				// to a fixed default image.
				val newTitle = UrlUtils2.truncate(title) + "…"
				val newsBean = SimpleNewsBean(
					UUID.randomUUID().toString(),
					title,
					"我正在看【${newTitle}】，分享给你，一起看吧！",
					"self",
					url,
					url,
					listOf(image ?: "https://img.example/files/4364668a39dc8d692b9423818e5ea9d9.png")
				)
				BrowserWebViewActivity.BrowserLauncher.start(requireContext(), newsBean)
				analyticsUtils.onEventObject("click_hot")
			}
		}

		contentView.findViewById<TextView>(R.id.setting).setOnClickListener {
			(requireActivity() as BrowserActivity).navigateToSettings()
		}

		// The adapter takes its span count from the layout manager, so the grid must be given a
		// GridLayoutManager in the layout, or the cast fails. The section title appears when
		// either list is non-empty and is never hidden again here.
		viewModel.mStartupConfigData?.webLink?.list?.let {
			if (it.isNotEmpty()) {
				mWebNavigationTitle.visibility = View.VISIBLE
			}
			val webAdapter = WebAdapter(
				requireContext(),
				it, (mRecyclerView.layoutManager as GridLayoutManager).spanCount
			)
			mRecyclerView.adapter = webAdapter
			mRecyclerView.adapter?.notifyDataSetChanged()
			// A click opens the link in the host activity and logs its schema.
			webAdapter.onItemClickListener = { schema ->
				(requireActivity() as BrowserActivity).loadUrl2(schema)
				analyticsUtils.onEventObject("click_website", mapOf("url" to schema))
			}
		}
		// Same wiring as the webLink grid, for the list without images.
		viewModel.mStartupConfigData?.webLinkNoImg?.list?.let {
			if (it.isNotEmpty()) {
				mWebNavigationTitle.visibility = View.VISIBLE
			}
			val webAdapter = WebAdapter(
				requireContext(),
				it, (mRecyclerView2.layoutManager as GridLayoutManager).spanCount
			)
			mRecyclerView2.adapter = webAdapter
			mRecyclerView2.adapter?.notifyDataSetChanged()
			webAdapter.onItemClickListener = { schema ->
				(requireActivity() as BrowserActivity).loadUrl2(schema)
				analyticsUtils.onEventObject("click_website", mapOf("url" to schema))
			}
		}

		// Shows today's date from the device clock, fixed to GMT+8, before any calendar data
		// arrives. MONTH is zero-based, so a MONTH of 2 is shown as 3.
		val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"))
		val month = calendar.get(Calendar.MONTH) + 1
		val day = calendar.get(Calendar.DAY_OF_MONTH)
		val week = when (calendar.get(Calendar.DAY_OF_WEEK)) {
			Calendar.SUNDAY -> "星期日"
			Calendar.MONDAY -> "星期一"
			Calendar.TUESDAY -> "星期二"
			Calendar.WEDNESDAY -> "星期三"
			Calendar.THURSDAY -> "星期四"
			Calendar.FRIDAY -> "星期五"
			Calendar.SATURDAY -> "星期六"
			else -> ""
		}
		// The arguments are month, day, weekday and festival; the festival is empty until calendar
		// data arrives.
		mDateText.text = String.format(getString(R.string.calendar_date), month, day, week, "")
		(mCityProgress.drawable as AnimationDrawable).start()
		(mCalendarProgress.drawable as AnimationDrawable).start()

		// The weather card is chosen in this order: locating in progress, then city error, then
		// weather. The calendar part after it runs on every emission, on its own.
		viewModel.uiState.observe(viewLifecycleOwner) {
			if (it.gettingWeather == true) {
				mCityHintLayout.visibility = View.VISIBLE
				mCityHint.setText(R.string.weather_city_getting)
				mCityRetry.visibility = View.GONE
				mCityProgress.visibility = View.VISIBLE
				(mCityProgress.drawable as AnimationDrawable).start()
				mWeatherGroup.visibility = View.GONE
			} else if (it.cityError != false) {
				mCityHintLayout.visibility = View.VISIBLE
				mCityHint.setText(R.string.weather_city_click)
				mCityProgress.visibility = View.GONE
				(mCityProgress.drawable as AnimationDrawable).stop()
				mWeatherGroup.visibility = View.GONE
				mCityRetry.visibility = View.VISIBLE
			} else {
				mCityHintLayout.visibility = View.GONE
				(mCityProgress.drawable as AnimationDrawable).stop()
				mWeatherGroup.visibility = View.VISIBLE
				// Even when fetching the weather failed, the weather group stays visible, with
				// placeholder values.
				if (it.weatherError == true) {
					mCityText.text = "未知"
					mTemperatureText.text = "N/A"
					mWeatherText.text = ""
					mWeatherHint.setText(R.string.weather_error)
				} else {
					val weatherInfo = it.weatherInfo
					// Weather info is null but no error was reported, so the fetch is still
					// running.
					if (weatherInfo == null) {
						mWeatherHint.setText(R.string.weather_getting)
					} else {

						mCityText.text = it.city

						mWeatherHint.visibility = View.GONE
						mWeatherGroup.visibility = View.VISIBLE
						val temp = weatherInfo.temperature
						mTemperatureText.text = temp.toString()
						mTemperatureText.setTextColor(resources.getColor(R.color.colorPrimaryTitle))
						mTemperature2Text.setTextColor(resources.getColor(R.color.colorPrimaryTitle))
						mCityText.text = weatherInfo.cityName
						mWeatherText.text = weatherInfo.weatherDetail
						mAqiText.visibility = View.VISIBLE
						// aqiLv values "1" to "5" pick matching colours; any other value, null
						// included, gets colorAqi6.
						val color = when (weatherInfo.aqiLv) {
							"1" -> R.color.colorAqi1
							"2" -> R.color.colorAqi2
							"3" -> R.color.colorAqi3
							"4" -> R.color.colorAqi4
							"5" -> R.color.colorAqi5
							else -> R.color.colorAqi6
						}
						val aqiHint = String.format(getString(R.string.weather_aqi), weatherInfo.aqiGrad)
						val builder = SpannableStringBuilder(aqiHint)
						// Colours the formatted AQI text from index 5 to the end. The formatted
						// string must be at least 5 characters long, or setSpan throws.
						builder.setSpan(
							ForegroundColorSpan(resources.getColor(color)),
							5,
							aqiHint.length,
							Spanned.SPAN_INCLUSIVE_INCLUSIVE
						)
						mAqiText.text = builder
					}
				}
			}
			// On error the card falls back to the device date in GMT+8 and shows the retry button.
			if (it.calendarError == true) {
				mCalendarHint.setText(R.string.calendar_error)
				mCalendarRetry.visibility = View.VISIBLE
				mCalendarProgress.visibility = View.GONE
				(mCalendarProgress.drawable as AnimationDrawable).stop()
				val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"))
				val month = calendar.get(Calendar.MONTH) + 1
				val day = calendar.get(Calendar.DAY_OF_MONTH)
				val week = when (calendar.get(Calendar.DAY_OF_WEEK)) {
					Calendar.SUNDAY -> "星期日"
					Calendar.MONDAY -> "星期一"
					Calendar.TUESDAY -> "星期二"
					Calendar.WEDNESDAY -> "星期三"
					Calendar.THURSDAY -> "星期四"
					Calendar.FRIDAY -> "星期五"
					Calendar.SATURDAY -> "星期六"
					else -> ""
				}
				mDateText.text = String.format(getString(R.string.calendar_date), month, day, week, "")
			} else {
				val calendarInfo = it.calendarInfo
				// No data and no error yet means loading, so the spinner restarts.
				if (calendarInfo == null) {
					mCalendarHint.setText(R.string.calendar_getting)
					mCalendarRetry.visibility = View.GONE
					mCalendarProgress.visibility = View.VISIBLE
					(mCalendarProgress.drawable as AnimationDrawable).start()
				} else {
					mCalendarHint.visibility = View.GONE
					mCalendarProgress.visibility = View.GONE
					(mCalendarProgress.drawable as AnimationDrawable).stop()
					mCalendarRetry.visibility = View.GONE
					val year = calendarInfo.GYear
					val month = calendarInfo.GMonth
					val day = calendarInfo.GDay

					// The weekday is worked out from the returned Gregorian date in the device's
					// default time zone. GMonth is one-based, so GMonth 1 becomes Calendar month
					// 0.
					val calendar = Calendar.getInstance()
					calendar.set(year, month - 1, day)
					val week = when (calendar.get(Calendar.DAY_OF_WEEK)) {
						Calendar.SUNDAY -> "星期日"
						Calendar.MONDAY -> "星期一"
						Calendar.TUESDAY -> "星期二"
						Calendar.WEDNESDAY -> "星期三"
						Calendar.THURSDAY -> "星期四"
						Calendar.FRIDAY -> "星期五"
						Calendar.SATURDAY -> "星期六"
						else -> ""
					}
					// Unlike the fallback date, this one shows the festival when the data has one.
					mDateText.text = String.format(
						getString(R.string.calendar_date),
						calendarInfo.GMonth,
						calendarInfo.GDay,
						week,
						calendarInfo.festival ?: ""
					)
					mLunaDateText.text = String.format(
						getString(R.string.calendar_luna_date),
						calendarInfo.LMonth,
						calendarInfo.LDay
					)
					// Only the first two entries are shown; ["a","b","c"] becomes "a  b", joined
					// by two spaces.
					mYiText.text = calendarInfo.Zyi.take(2).joinToString("  ")
					mJiText.text = calendarInfo.Zji.take(2).joinToString("  ")
				}
			}
		}

		// On each emission, if hot words are enabled and the list is non-empty, a random word is
		// put into the search bar.
		appViewModel.hotWordsLiveData.observe(viewLifecycleOwner) {
			if (viewModel.mStartupConfigData?.statusConfig?.hotWords == true && it?.isNotEmpty() == true) {
				val word = it.random()
				mSearchBar.setText(word)
			}
		}

		// Hot news is observed only when the config turns it on; otherwise the view is hidden and
		// never observed.
		if (viewModel.mStartupConfigData?.statusConfig?.hotNews == true) {
			appViewModel.hotNewsLiveData.observe(viewLifecycleOwner) { items ->
				if (items == null) {
					synchronized(mHotNewsView) {
						if (mHotNewsView.news.isEmpty()) {
							mHotNewsView.hintView.setText(R.string.hot_news_getting)
							mHotNewsView.hintView.visibility = View.VISIBLE
							mHotNewsView.retryView.visibility = View.GONE
							mHotNewsView.progressView.visibility = View.VISIBLE
							(mHotNewsView.progressView.drawable as AnimationDrawable).start()
						}
					}

				} else if (items.isEmpty()) {
					synchronized(mHotNewsView) {
						if (mHotNewsView.news.isEmpty()) {
							mHotNewsView.hintView.setText(R.string.hot_news_error)
							mHotNewsView.hintView.visibility = View.VISIBLE
							mHotNewsView.retryView.visibility = View.VISIBLE
							mHotNewsView.progressView.visibility = View.GONE
							(mHotNewsView.progressView.drawable as AnimationDrawable).stop()
						}
					}
				} else {
					mHotNewsView.setData(items)
				}
			}
		} else {
			mHotNewsView.visibility = View.GONE
		}

		val dramaLayout = contentView.findViewById<View>(R.id.drama)
		val dyLayout = contentView.findViewById<View>(R.id.dy_small_video)
		val ksLayout = contentView.findViewById<View>(R.id.ks_small_video)
		// The "Market" channel hides the drama and small-video entries; onResume also skips ads
		// for it.
		val channel = ChannelResolver.resolveChannel(AppGlobals.appContext)
		if (channel == "Market") {
			dramaLayout.visibility = View.GONE
			dyLayout.visibility = View.GONE
			ksLayout.visibility = View.GONE
		} else {
			dramaLayout.setOnClickListener {
				val name = "活动中心"
				analyticsUtils.onEventObject(
					"click_mini_program",
					mapOf("name" to name)
				)
				DramaClickListener(this).onClick(it)
			}
			// One listener serves both entries and picks the action by view id; each click is
			// logged before it is handled.
			val miniProgramClick = View.OnClickListener {
				when (it.id) {
					R.id.dy_small_video -> {
						analyticsUtils.onEventObject("click_small_video", mapOf("name" to "dy"))
						SmallVideoClickListener(this, 0).onClick(it)
					}

					R.id.ks_small_video -> {
						analyticsUtils.onEventObject("click_small_video", mapOf("name" to "ks"))
						MultiActionClickListener(this, 0).onClick(it)
					}
				}
			}
			dyLayout.setOnClickListener(miniProgramClick)
			ksLayout.setOnClickListener(miniProgramClick)
		}

		return contentView
	}

	/**
	 * With no weather yet: if coordinates are known, locating restarts at once with no checks. If
	 * not, location services and both permissions are checked first; if services are off, a dialog
	 * offers to open the settings. With weather present, the weather page opens instead, with the
	 * city id added when a city code is known.
	 */
	fun refreshWeather() {
		val weatherInfo = viewModel.uiState.value?.weatherInfo
		if (weatherInfo == null) {
			if (viewModel.lastLatitude != null && viewModel.lastLongitude != null) {
				viewModel.startLocating()
				return
			}
			val locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
				?: return
			if (LocationManagerCompat.isLocationEnabled(locationManager)) {
				val permissions = arrayOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
				)
				if (hasAllPermissions(permissions)) {
					analyticsUtils.onEventObject("click_weather", mapOf("action" to "get"))
					viewModel.startLocating()
				} else {
					analyticsUtils.onEventObject("click_weather", mapOf("action" to "permission"))
					// Locating starts only if no permission result is false; a denial ends the
					// flow.
					requestPermissions(permissions) {
						if (!it.containsValue(false)) {
							viewModel.startLocating()
						}
					}
				}
			} else {
				// Shown when location services are off; the listener handles the button that opens
				// the location settings.
				val dialog = CommonDialog(requireContext(), R.style.InformationDialogTheme)
				dialog.setTitle(getString(R.string.hint))
				dialog.content = getString(R.string.location_content)
				dialog.setNegativeButton(getString(R.string.location_cancel))
				dialog.setPositiveButton(getString(R.string.location_open))
				dialog.setListener(OpenLocationSettingsListener(dialog))
				dialog.setCanceledOnTouchOutside(true)
				dialog.setCancelable(true)
				dialog.show()
				dialog.setTextGravity(Gravity.START)
				analyticsUtils.onEventObject("click_weather", mapOf("action" to "permission"))
			}
		} else {
			// Without a cityCode, the page loads with no cityId parameter.
			val url = if (viewModel.uiState.value?.weatherInfo?.cityCode == null) {
				"http://h5.zuimeitianqi.com/page/zh/today.html?lan=zh-cn&partner=YOUR_PARTNER_ID"
			} else {
				"http://h5.zuimeitianqi.com/page/zh/today.html?lan=zh-cn&partner=YOUR_PARTNER_ID&cityId=${viewModel.uiState.value?.weatherInfo?.cityCode}"
			}
			(requireActivity() as BrowserActivity).loadUrl2(url)
			analyticsUtils.onEventObject("click_weather", mapOf("action" to "h5"))
		}
	}

	/**
	 * The ad is destroyed while mHomeAd still belongs to a live view. Clearing adShown lets the
	 * next view request a new ad.
	 */
	override fun onDestroyView() {
		hideHomeAd()
		adShown = false
		super.onDestroyView()
	}

	/**
	 * Blank text opens SearchActivity. Any other text loads the built search URL and is saved in
	 * the search history.
	 */
	override fun onSearch(text: String) {
		if (text.isBlank()) {
			startActivity(Intent(requireActivity(), SearchActivity::class.java))
		} else {
			(requireActivity() as BrowserActivity).loadUrl2(appViewModel.buildSearchUrl(text))
			viewModel.insertOrUpdateSearchHistory(text)
		}
	}

	/**
	 * Opens SearchActivity with the current text in the "word" extra.
	 */
	override fun onClear(text: String) {
		startActivity(Intent(requireActivity(), SearchActivity::class.java).apply {
			putExtra("word", text)
		})
	}

	/**
	 * Locating starts on its own here only if there is no weather and both permissions are already
	 * granted; no prompt is shown. After that, unless the channel is Market or an ad is already
	 * shown, an ad is requested.
	 */
	override fun onResume() {
		super.onResume()
		val permissions = arrayOf(
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
		)
		if (viewModel.uiState.value?.weatherInfo == null && hasAllPermissions(permissions)) {
			viewModel.startLocating()
		}

		val channel = ChannelResolver.resolveChannel(AppGlobals.appContext)
		if (channel == "Market") return
		if (adShown) return
		// Runs in the view's lifecycle scope, so the request is cancelled when the view is
		// destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			showGromoreAd()
		}
	}

	/**
	 * The calendar loads every time a view is created; the observer set up in onCreateView draws
	 * the result.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.loadCalendarInfo()
	}

	/**
	 * Gets the slot for "home" and returns if none is available. The request runs on the IO
	 * dispatcher and the result is shown back on the calling main dispatcher. A null result leaves
	 * adShown false, so the next resume tries again.
	 */
	private suspend fun showGromoreAd() {
		val slot = adUtils.getAvailableAd("home")?.slot ?: return
		val ad = withContext(Dispatchers.IO) {
			getGromoreAd(slot, "home_ad")
		}
		if (ad != null) {
			mHomeAd.visibility = View.VISIBLE
			mHomeAd.showGromoreAd(requireActivity(), ad, "home_ad", "home")
			adShown = true
		}
	}

	/**
	 * getAndSet returns the old value, so a true means another request is running, and this call
	 * returns null without requesting. Only the first ad in the result is kept, in feedAd.
	 */
	private suspend fun getGromoreAd(slot: String, eventId: String): TTFeedAd? {
		if (loadingAd.getAndSet(true)) {
			return null
		}
		// The previous ad is hidden and destroyed on the main thread before the new request,
		// because hideHomeAd touches views and must not run on the IO dispatcher this is called
		// from.
		// The flag is cleared once the request returns or fails, before the result is checked, so
		// an empty or null result still lets the next resume try again.
		val feedAds = try {
			withContext(Dispatchers.Main) {
				hideHomeAd()
			}
			// If the request throws, the exception reaches showGromoreAd, but the finally block
			// still clears the flag.
			adUtils.requestGMAd(requireContext(), slot, eventId)
		} finally {
			loadingAd.set(false)
		}
		return if (feedAds.isNullOrEmpty()) {
			null
		} else {
			feedAd = feedAds.first()
			feedAd
		}
	}

	/**
	 * Hides and clears the ad view, then destroys the current ad if there is one. Runs both before
	 * each new request and in onDestroyView.
	 */
	private fun hideHomeAd() {
		mHomeAd.visibility = View.GONE
		mHomeAd.clear()
		feedAd?.destroy()
		feedAd = null
	}

}
