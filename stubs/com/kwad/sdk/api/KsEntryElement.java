// Stand-in for a Kuaishou entry element, handed to the host app as loaded; the app calls nothing on it.
package com.kwad.sdk.api;

public class KsEntryElement {
}
