// Stand-in for an internal of the Baidu Location SDK (com.baidu.location.c.a_2, a decompiler name):
// the shared instance a_3.a that LocationResultCallback releases (k(), then clears b and d) when a
// client's u is set. The stand-in never sets u, so there is nothing to release.
package com.baidu.location.c;

public final class a_2 {

    public Object b;
    public Object d;

    public void k() {
    }

    public static final class a_3 {
        public static final a_2 a = new a_2();
    }
}
