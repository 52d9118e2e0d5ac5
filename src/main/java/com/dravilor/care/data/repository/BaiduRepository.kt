package com.dravilor.care.data.repository

import com.dravilor.care.data.datasource.BaiduDataSource
import javax.inject.Inject

/**
 * Baidu repository
 *
 */
class BaiduRepository @Inject constructor(val baiduDataSource: BaiduDataSource)
