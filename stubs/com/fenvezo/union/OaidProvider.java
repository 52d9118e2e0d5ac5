// Stand-in for the Fenvezo union SDK's OAID provider hook, which the ad config only carries.
package com.fenvezo.union;

public interface OaidProvider {
}
