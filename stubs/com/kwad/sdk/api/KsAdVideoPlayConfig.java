// Stand-in for Kuaishou's video play options, which the ad core only carries.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
}
