package com.selverel.lib.gm.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs adapter work off the calling thread on one shared pool.
 */
object ThreadUtils {
    private val pool: ExecutorService = Executors.newCachedThreadPool()

    fun runOnThreadPool(task: Runnable) {
        pool.execute(task)
    }
}
