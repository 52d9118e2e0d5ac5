// Stand-in for the GroMore GDT adapter's configuration; it is told GDT's start result and times, which the stand-in GroMore does not use.
package com.bytedance.msdk.adapter.gdt;

public class GdtAdapterConfiguration {
    public void notifyInitTime(int result, long startTime, long endTime) {
    }
}
