// Stand-in for the Baidu novel SDK (com.baidu.searchbox.novelinterface.NovelTraceDelegate): told of
// feed and reader events.
package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

public interface NovelTraceDelegate {

    void enterReader(NovelInfo novelInfo);

    void quitReader(NovelInfo novelInfo);

    void feedShow(long time);

    void feedQuit(long time);

    void feedDuration(float duration);
}
