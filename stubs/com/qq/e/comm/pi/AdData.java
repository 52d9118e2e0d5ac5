// Stand-in for the data behind a GDT express ad.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    int getAdPatternType();
}
