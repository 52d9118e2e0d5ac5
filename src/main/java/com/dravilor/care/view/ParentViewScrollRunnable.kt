/*
 * Scrolls the parent view to a fixed vertical offset, passing that offset to updateTop first.
 */
package com.dravilor.care.view

class ParentViewScrollRunnable(private val parentView: ParentView, private val scrollY: Int) :
    Runnable {

    override fun run() {
        parentView.updateTop(scrollY)
        parentView.scrollTo(0, scrollY)
    }

}
