/*
 * Status bar helpers: reading the night-mode flag and the status bar height, setting the bar color
 * or making it transparent, and switching icon darkness. setLightStatusBar chooses a path from
 * RomUtils.lightStatusBarAvailableRomType. Type 2 or 3 (or isFreeme) uses the platform
 * systemUiVisibility flags, type 1 uses vendor window flags through reflection, and any other type
 * does nothing. Reflection failures are swallowed, so these calls do not throw but may silently
 * leave the bar unchanged.
 */
package com.oblevel.sdk.news.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

@Keep
object StatusBarUtil {
	/**
	 * 判断当前夜间模式标志是否为 UI_MODE_NIGHT_NO
	 */
	fun getDarkModeStatus(context: Context): Boolean {
		// Masks out the night bits. The result is true only for UI_MODE_NIGHT_NO, and false for
		// NIGHT_YES and NIGHT_UNDEFINED.
		val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
		return mode == Configuration.UI_MODE_NIGHT_NO
	}

	/**
	 * 获取状态栏高度
	 */
	fun getStatusBarHeight(context: Context): Int {
		var result = 0
		try {
			// Reads the internal dimen id by reflection. On any failure the trace is printed and 0
			// is returned, so callers should treat 0 as unknown.
			val dimenClass = Class.forName("com.android.internal.R\$dimen")
			val dimenInstance = dimenClass.newInstance()
			val field = dimenClass.getField("status_bar_height")
			// The field holds a boxed Integer, which is converted to the resource id through its
			// string form.
			val resourceId = field[dimenInstance].toString().toInt()
			result = context.resources.getDimensionPixelSize(resourceId)
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		return result
	}

	/**
	 * 设置状态栏图标为深色和魅族特定的文字风格
	 * @param obj    要设置的 Activity 或窗口
	 * @param light  是否把状态栏字体及图标颜色设置为深色
	 * @return boolean 成功执行返回true
	 */
	private fun setFlymeLightStatusBar(obj: Any, light: Boolean): Boolean {
		var result = false
		var window: Window? = null
		if (obj is Activity) {
			window = obj.window
		} else if (obj is Window) {
			window = obj
		}
		if (window != null) {
			try {
				val lp = window.attributes
				val darkFlag =
					WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
				val meizuFlags =
					WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
				darkFlag.isAccessible = true
				meizuFlags.isAccessible = true
				// The flag constant is static, so it is read with a null receiver, while
				// meizuFlags is read from this window's params.
				val bit = darkFlag.getInt(null)
				var value = meizuFlags.getInt(lp)
				// Setting ORs the bit in, and clearing removes only that bit, so the other flags
				// in the field are kept.
				value = if (light) {
					value or bit
				} else {
					value and bit.inv()
				}
				meizuFlags.setInt(lp, value)
				// The attributes must be reassigned for the window to apply the changed params.
				window.attributes = lp
				result = true
			} catch (ignored: Throwable) {
			}
		}
		return result
	}

	/**
	 * 使用原生方案设置状态栏图标和文字颜色
	 * @param obj        要设置的 Activity 或窗口
	 * @param dark       是否把状态栏字体及图标颜色设置为深色
	 * @param isFullMode 是否全屏布局
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	private fun setAndroidNativeLightStatusBar(
		obj: Any,
		dark: Boolean,
		isFullMode: Boolean
	) {
		val decorView: View? = when (obj) {
			is Activity -> obj.window.decorView
			is Window -> obj.decorView
			else -> null
		}
		decorView ?: return
		// Each branch assigns systemUiVisibility outright and drops any flags set elsewhere.
		// LIGHT_STATUS_BAR is what makes the icons dark.
		if (dark) {
			if (isFullMode) {
				decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			} else {
				decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			}
		} else {
			if (isFullMode) {
				decorView.systemUiVisibility =
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			} else {
				decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			}
		}
	}

	/**
	 * 设置状态栏黑色字体图标
	 * @param activity
	 */
	fun setLightStatusBar(
		activity: Activity,
		dark: Boolean,
		isFullMode: Boolean,
		isFreeme: Boolean = false
	) {
		// isFreeme goes straight to the platform flags and ignores the detected ROM type.
		if (isFreeme) {
			setAndroidNativeLightStatusBar(
				activity, dark, isFullMode
			)
			return
		}
		// For example, type 1 takes the reflective path, while 0 or any unlisted value changes
		// nothing.
		when (RomUtils.lightStatusBarAvailableRomType) {
			2 -> setAndroidNativeLightStatusBar(
				activity, dark, isFullMode
			)

			3 -> setAndroidNativeLightStatusBar(
				activity, dark, isFullMode
			)

			1 -> miuiSetStatusBarLightMode(activity, dark)
		}
	}

	/**
	 * 设置 MIUI 的状态栏是否为深色
	 * @param obj
	 * @param dark
	 */
	private fun miuiSetStatusBarLightMode(obj: Any, dark: Boolean) {
		var window: Window? = null
		if (obj is Activity) {
			window = obj.window
		} else if (obj is Window) {
			window = obj
		}
		if (window != null) {
			val clazz = window.javaClass
			try {
				val layoutParams =
					Class.forName("android.view.MiuiWindowManager\$LayoutParams")
				val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
				// The field is static, so the object passed to getInt is ignored.
				val darkModeFlag = field.getInt(layoutParams)
				val extraFlagField =
					clazz.getMethod(
						"setExtraFlags",
						Int::class.javaPrimitiveType,
						Int::class.javaPrimitiveType
					)
				if (dark) {
					// setExtraFlags takes (value, mask). Passing the flag as both sets the bit,
					// and passing 0 with it as the mask clears it.
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //设置黑色字体
				} else {
					extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
				}
				if (RomUtils.isMiUIV7OrAbove) {
					//MIUI V7 及以上同时设置系统的标志
					if (dark) {
						// This path always includes LAYOUT_FULLSCREEN, whatever the caller's
						// full-screen choice, and replaces the existing visibility flags.
						window.decorView.systemUiVisibility =
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					} else {
						window.decorView.systemUiVisibility =
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					}
				}
			} catch (ignored: Throwable) {
			}
		}
	}

	fun setStatusBarColor(activity: Activity, colorId: Int) {
		val window = activity.window
		// Clearing the translucent flag and enabling system bar backgrounds is needed for
		// statusBarColor to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //FLAG_TRANSLUCENT_STATUS
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.statusBarColor = activity.resources.getColor(colorId)
	}

	/**
	 * 状态栏透明化
	 */
	fun transparencyBar(activity: Activity) {
		val window = activity.window
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //FLAG_TRANSLUCENT_STATUS
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.statusBarColor = Color.TRANSPARENT
		// Lays content out under the now transparent bar; STABLE keeps the insets from changing
		// when the bars toggle.
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	}

	/**
	 * This is the Window form of the Activity overload above with the same dispatch, but callers
	 * must already be on API level M or higher.
	 */
	@RequiresApi(Build.VERSION_CODES.M)
	fun setLightStatusBar(
		window: Window,
		dark: Boolean,
		isFullMode: Boolean,
		isFreeme: Boolean = false
	) {
		if (isFreeme) {
			setAndroidNativeLightStatusBar(
				window, dark, isFullMode
			)
			return
		}
		when (RomUtils.lightStatusBarAvailableRomType) {
			2 -> setAndroidNativeLightStatusBar(
				window, dark, isFullMode
			)

			3 -> setAndroidNativeLightStatusBar(
				window, dark, isFullMode
			)

			1 -> miuiSetStatusBarLightMode(window, dark)
		}
	}
}
