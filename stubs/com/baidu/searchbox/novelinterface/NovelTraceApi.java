// Stand-in for the Baidu novel SDK (com.baidu.searchbox.novelinterface.NovelTraceApi): keeps the
// trace delegate. The stand-in has no reader or feed page, so it reports no event to it.
package com.baidu.searchbox.novelinterface;

public final class NovelTraceApi {

    public static NovelTraceDelegate delegate;

    private NovelTraceApi() {
    }

    public static void setTraceDelegate(NovelTraceDelegate traceDelegate) {
        delegate = traceDelegate;
    }
}
