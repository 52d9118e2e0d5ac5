// Stand-in (ad core) for its network-type constants.
package com.fenvezo.polyunion;

public final class FenveZoPolyConstant {
    public static final int NETWORK_TYPE_WIFI = 4;
}
