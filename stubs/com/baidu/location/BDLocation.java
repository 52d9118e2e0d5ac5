// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation), under the field names the
// project reads: a is the location type, c the latitude, d the longitude.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    public int a;
    public double c;
    public double d;
}
