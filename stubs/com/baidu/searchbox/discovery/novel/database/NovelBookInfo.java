// Stand-in for the Baidu novel SDK (com.baidu.searchbox.discovery.novel.database.NovelBookInfo):
// one book.
package com.baidu.searchbox.discovery.novel.database;

public class NovelBookInfo {

    public long gid;
    public String name;
    public String title;
    public String coverUrl;
}
