// Stand-in for the Baidu novel SDK (com.baidu.searchbox.novelinterface.info.NovelInfo): the novel a
// trace event is about.
package com.baidu.searchbox.novelinterface.info;

public class NovelInfo {

    public String novelName;
    /** Reading time in ms. */
    public long readerDuration;
}
