// Stand-in for a Kuaishou ad image.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
