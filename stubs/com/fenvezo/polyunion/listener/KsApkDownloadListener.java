// Stand-in (ad core) for its Kuaishou download listener, which is the Kuaishou SDK's.
package com.fenvezo.polyunion.listener;

import com.kwad.sdk.api.KsAppDownloadListener;

public interface KsApkDownloadListener extends KsAppDownloadListener {
}
