// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClientOption), with the fields the
// project sets and reads: d is the scan span in ms (0 = locate once), h asks to be told of changes.
// The stand-in reads none of them when locating.
package com.baidu.location;

public class LocationClientOption {

    public int d;
    public boolean h;
    public boolean l;
    public boolean s;
    public int v;
    public int D;
    public int E;
    public int F;
    public int G;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        d = other.d;
        h = other.h;
        l = other.l;
        s = other.s;
        v = other.v;
        D = other.D;
        E = other.E;
        F = other.F;
        G = other.G;
    }
}
