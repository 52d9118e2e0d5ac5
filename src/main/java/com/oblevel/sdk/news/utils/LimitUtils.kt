/*
 * Throttles refreshes with per-interval request counters kept by LimitDao and a failure counter
 * kept in SharedPreferences. setup must run first, because it fills ruleList and timeIntervals,
 * which every later query uses. isExceedLimit checks each rule's window and counts a request when
 * no window is exceeded. The clearExceedLimit variants reset or advance the counters. When
 * captchaAdded is false, the database is never touched and no limit or block ever applies.
 */
package com.oblevel.sdk.news.utils

import android.content.Context
import android.content.SharedPreferences
import com.oblevel.sdk.captcha.CaptchaUtil
import com.oblevel.sdk.news.data.db.LimitDao
import com.oblevel.sdk.news.data.db.LimitEntity
import com.oblevel.sdk.news.data.db.OblevelLimitDatabase
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LimitUtils {

    // 记录 失败过的key
    private const val FAIL_COUNT_KEY = "failCount"

    private val sharedPreference: SharedPreferences by lazy {
        SdkAppInstance.applicationContext.getSharedPreferences(
                "oblevel_news_sdk_limit",
                Context.MODE_PRIVATE
        )
    }
    private val sharedPreferenceEditor: SharedPreferences.Editor by lazy {
        sharedPreference.edit()
    }

    private val limitDao: LimitDao by lazy { OblevelLimitDatabase.getInstance(SdkAppInstance.applicationContext).limitDao() }

    var timeIntervals: List<Int> = emptyList()
    var ruleList: List<OblevelNewsConfigResponse.Rule>? = emptyList()
    var captchaType: List<String>? = emptyList()
    var failCount: Int = 3
    /**
     * Evaluated once; if calling CaptchaUtil.confirm() throws an Error, captcha support is treated
     * as absent.
     */
    val captchaAdded = try {
        CaptchaUtil.confirm()
        true
    } catch (e: Error) {
        false
    }

    fun setup(limitRules: OblevelNewsConfigResponse.LimitRules?) {
        ruleList = limitRules?.rules
        // Without limit rules or a configured fail count, the current failCount is kept.
        failCount = limitRules?.failCount ?: failCount
        // Each rule's seconds becomes both its window length and the row key in the database.
        timeIntervals = ruleList?.map { it.seconds } ?: emptyList()
        captchaType = limitRules?.captchaType
        setupDatabase()
    }

    fun setupDatabase() {
        if (!captchaAdded) return
        // DB
        val timestamp = System.currentTimeMillis() / 1000
        (ruleList?.map { LimitEntity(it.seconds, timestamp, 0) } ?: return).also { limits ->
            limitDao.insertLimits(limits)
        }

    }

    private fun clearExceedLimit() {
        val timestamp = System.currentTimeMillis() / 1000
        limitDao.getLimits(timeIntervals).map { limit ->
            val max = ruleList?.findLast { rule ->
                rule.seconds == limit.timeInterval
            }
            val now = timestamp
            // A row resets when its count reached the rule limit, or reached 0 when no rule
            // matches, which means always; it also resets when its window expired. Example: limit
            // 5, count 5 gives (interval, now, 0).
            if (limit.count >= (max?.limit
                            ?: 0) || limit.startTime + limit.timeInterval < now
            ) {
                LimitEntity(limit.timeInterval, now, 0)
            } else {
                null
            }
        }.filterNotNull().also {
            limitDao.updateLimits(it)
        }
    }

    fun clearExceedLimit(intervals: List<Int>) {
        val timestamp = System.currentTimeMillis() / 1000
        // Rows not listed in intervals whose window is still open get one more request; listed or
        // expired rows restart at now with count 1.
        limitDao.getLimits(timeIntervals).map {
            if (intervals.contains(it.timeInterval)
                    .not() && it.startTime + it.timeInterval >= timestamp
            ) {
                LimitEntity(it.timeInterval, it.startTime, it.count + 1)
            } else {
                LimitEntity(it.timeInterval, timestamp, 1)
            }
        }.also {
            limitDao.updateLimits(it)
        }
    }

    fun isExceedLimit(): Pair<Boolean, List<Int>> {
        val timestamp = System.currentTimeMillis() / 1000
        if (captchaAdded) {
            val exceedLimit = mutableListOf<Int>()
            val limits = limitDao.getLimits(timeIntervals)
            limits.map { limit ->
                ruleList?.findLast { rule -> rule.seconds == limit.timeInterval }?.also { rule ->
                    val now = timestamp
                    // Example: rule 60s limit 3, start 100, count 3, now 130: 160 > 130 and 3 >= 3
                    // is exceeded, so the count is stored as 4. At now 200, 4 > 3 keeps it
                    // exceeded until a clear resets it. When start + interval equals now, neither
                    // test matches.
                    if (limit.startTime + limit.timeInterval > now && limit.count >= rule.limit || limit.startTime + limit.timeInterval < now && limit.count > rule.limit) {
                        exceedLimit += limit.timeInterval
                        return@map LimitEntity(limit.timeInterval, limit.startTime, rule.limit + 1)
                    }
                }
                null
            }.filterNotNull().also {
                // Only exceeded rows are rewritten, and the request is not counted in any window.
                if (exceedLimit.size > 0) {
                    limitDao.updateLimits(it)
                    return Pair(true, exceedLimit)
                }
            }

            // Nothing was exceeded, so this request is counted: expired windows restart at 1, open
            // ones increment.
            limits.map { limit ->
                if (limit.startTime + limit.timeInterval < timestamp) {
                    LimitEntity(
                            limit.timeInterval,
                            timestamp,
                            1
                    )
                } else {
                    LimitEntity(
                            limit.timeInterval,
                            limit.startTime,
                            limit.count + 1
                    )
                }
            }.also {
                limitDao.updateLimits(it)
            }
        }
        return Pair(false, emptyList())
    }

    fun getCaptchaType(): String {
        // A single configured type is used as is; otherwise a random pick is made from the
        // configured list, or from the two defaults when that list is null or empty.
        return if (LimitUtils.captchaType?.size == 1) LimitUtils.captchaType!![0] else (LimitUtils.captchaType?.takeIf { it.isNotEmpty() }
                ?: listOf("blockPuzzle", "clickWord")).let {
            it[it.indices.random()]
        }
    }

    fun needBlockRefresh(): Boolean {
        // With the default failCount of 3, refreshing blocks after three recorded failures until
        // clearBlockRefresh.
        return if (!captchaAdded) false else sharedPreference.getInt(FAIL_COUNT_KEY, 0) >= failCount
    }

    fun increaseBlockRefresh() {
        // commit writes synchronously, so the next needBlockRefresh sees the new count.
        sharedPreferenceEditor.putInt(FAIL_COUNT_KEY, sharedPreference.getInt(FAIL_COUNT_KEY, 0) + 1)
            .commit()
    }

    fun clearBlockRefresh() {
        // The database reset runs on the IO dispatcher, while the failure counter is zeroed at
        // once on the caller's thread.
        GlobalScope.launch(Dispatchers.IO) {
            clearExceedLimit()
        }
        sharedPreferenceEditor.putInt(FAIL_COUNT_KEY, 0).commit()
    }
}
