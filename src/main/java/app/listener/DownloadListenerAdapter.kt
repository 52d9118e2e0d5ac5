/*
 * Adapts okdownload's DownloadListener callbacks onto a BreakpointTracker that keeps a model for
 * each task, holding its block offsets and, when a SpeedTracker extension is set, SpeedCalculator
 * instances for each block and for the whole task. Both breakpoint callbacks pass the task and its
 * BreakpointInfo to the tracker. fetchProgress adds each chunk of bytes to the block offset, the
 * running total and the speed calculators, then reports progress. taskEnd removes the task's model
 * and reports the final speed. The adapter owns the tracker and registers itself as the tracker's
 * listener during construction, so the two point at each other.
 */
package app.listener

import android.os.SystemClock
import app.breakpoint.BlockInfoSource
import app.breakpoint.BreakpointTracker
import app.breakpoint.SpeedTracker
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

/**
 * 下载监听适配器
 */
abstract class DownloadListenerAdapter : DownloadListener, BreakpointTracker.TrackerListener {
    /**
     * Holds the models for each task; once either constructor has run, its listener points back to
     * this adapter.
     */
    val store: BreakpointTracker

    /**
     * Subclass should invoke this method directly to observe the info of the
     * `task` and block download count.
     */
    constructor() : this(BreakpointTracker(BlockInfoFactory()))

    /**
     * Assigning the listener here rewires a tracker passed in from outside so that it reports to
     * this instance, replacing any listener it had before.
     */
    constructor(store: BreakpointTracker) {
        this.store = store
        this.store.listener = this
    }

    /**
     * The boolean is the only difference from downloadFromBreakpoint: false marks a fresh start,
     * and true marks a resume from saved offsets.
     */
    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        store.downloadFrom(task, info, false)
    }

    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        store.downloadFrom(task, info, true)
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?) {
        val tracker = store
        // Holding the tracker's lock makes removing the model and finalising its speed one step
        // for any other code that locks the same tracker.
        synchronized(tracker) {
            val model = tracker.source.remove(task, task.info) as BreakpointTracker.TaskBreakpoints?
            val extension = tracker.extension
            if (extension != null) {
                val speedTracker = extension as SpeedTracker
                var taskSpeed: SpeedCalculator? = (model as SpeedTracker.SpeedBreakpoints).taskSpeed
                if (taskSpeed != null) {
                    // The task speed is locked while endTask runs, so it is finalised as one step
                    // against other code that locks the same calculator.
                    synchronized(taskSpeed) {
                        taskSpeed.endTask()
                    }
                } else {
                    // Without a recorded speed, the callback still receives an empty SpeedCalculator.
                    taskSpeed = SpeedCalculator()
                }
                // The callback gets the final task speed; without an extension the task ends and
                // nothing is reported.
                speedTracker.callback?.taskEnd(task, cause, taskSpeed)
            }
        }
    }

    override fun connectTrialStart(task: DownloadTask, headerFields: Map<String?, List<String?>>) {
        // no-ops
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, headerFields: Map<String?, List<String?>>) {
        // no-ops
    }

    override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        // no-ops
    }

    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        val tracker = store
        task.info
        // Progress for a task that has no model in the tracker is dropped.
        val model = tracker.source.get(task) as BreakpointTracker.TaskBreakpoints?
        if (model != null) {
            // Example: if block 2 stands at 1000 bytes and increaseBytes is 256, it becomes 1256,
            // and currentOffset grows by the same 256, so the total moves in step with the block
            // offsets.
            val blockOffset = model.blockOffsets.get(blockIndex) + increaseBytes
            model.blockOffsets.put(blockIndex, blockOffset)
            model.currentOffset += increaseBytes
            val extension = tracker.extension
            if (extension != null) {
                val speedTracker = extension as SpeedTracker
                val speedModel = model as SpeedTracker.SpeedBreakpoints
                // The block's calculator and the task's calculator are both fed the same byte
                // count.
                speedModel.blockSpeeds.get(blockIndex).downloading(increaseBytes)
                speedModel.taskSpeed.downloading(increaseBytes)
                val callback = speedTracker.callback
                if (callback != null) {
                    model.blockOffsets.get(blockIndex)
                    speedModel.blockSpeeds.get(blockIndex)
                    // The progress report carries the whole task's offset and speed, not the
                    // block's.
                    callback.progress(task, model.currentOffset, speedModel.taskSpeed)
                }
            }
        }
    }

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        val tracker = store
        task.info
        // If the task has no model, the end of a block does nothing.
        val model = tracker.source.get(task) as BreakpointTracker.TaskBreakpoints?
        if (model != null) {
            val extension = tracker.extension
            if (extension != null) {
                val speedTracker = extension as SpeedTracker
                val speedModel = model as SpeedTracker.SpeedBreakpoints
                synchronized(speedModel.blockSpeeds.get(blockIndex)) {
                    SystemClock.uptimeMillis()
                }
                if (speedTracker.callback != null) {
                    model.info.getBlock(blockIndex)
                    speedModel.blockSpeeds.get(blockIndex)
                }
            } else if (tracker.listener != null) {
                model.info.getBlock(blockIndex)
            }
        }
    }

    /**
     * Supplies the tracker with TaskBreakpoints models, which the casts to TaskBreakpoints in this
     * adapter rely on.
     */
    class BlockInfoFactory : BlockInfoSource.Provider {
        override fun createBlockInfo(blockId: Int): BlockInfoSource.BlockInfo {
            return BreakpointTracker.TaskBreakpoints(blockId)
        }
    }
}
