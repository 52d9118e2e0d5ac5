// Stand-in for the Fenvezo union GroMore adapter's OAID provider hook.
package com.fenvezo.ads.union.api;

public interface OAIDProvider {
    String getOAID();
}
