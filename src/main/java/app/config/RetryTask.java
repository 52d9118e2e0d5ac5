/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 checks whether the device has a
 * connected network. If it does, it refreshes the DownloadItemDeletionAdapter target; if not, it
 * posts a new kind-0 task on the adapter's handler 3 seconds later, for as long as that handler is
 * non-null. Any other kind destroys the target InterstitialHolder's ad and clears its reference.
 */
package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.InterstitialHolder;

public final class RetryTask implements Runnable {
    /**
     * 0 selects the connectivity retry and every other value selects the ad cleanup; target must
     * be of the matching type, or the cast throws.
     */
    public final int kind;
    public final Object target;

    public RetryTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;

        switch(this.kind){
            case 0:
                boolean connected = true;
                Context loc_context = com.baidu.location.f.b;
                // Without a context the network counts as unavailable, and a retry is scheduled.
                if (loc_context == null) {
                    connected = false;
                } else {
                    try {
                        ConnectivityManager cmgr = (ConnectivityManager) loc_context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Below Android Q the older NetworkInfo API is used; from Q on, the
                        // capabilities of the active network are checked.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            NetworkInfo info = cmgr.getActiveNetworkInfo();
                            if (info == null) {
                                connected = false;
                            } else {
                                connected = info.isConnected();
                            }
                        } else {
                            Network net = cmgr.getActiveNetwork();
                            NetworkCapabilities nc;
                            // requires internet capability and a validated connection
                            if (net == null || (nc = cmgr.getNetworkCapabilities(net)) == null || !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                connected = false;
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception from the connectivity service also counts as disconnected.
                        connected = false;
                    }
                }

                DownloadItemDeletionAdapter adapter = (DownloadItemDeletionAdapter) obj;
                if (connected) {
                    adapter.refresh();
                } else {
                    Handler handler = adapter.handler;
                    if (handler != null) {
                        RetryTask retryTask = new RetryTask(adapter, 0);
                        handler.postDelayed(retryTask, 3000L);
                    }
                }

                return;
            default:
                InterstitialHolder ad = (InterstitialHolder) obj;
                UnifiedInterstitialAD interstitialAD = ad.interstitialAd;
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    // Nulling the field after destroy keeps a later run from destroying the same
                    // ad twice.
                    ad.interstitialAd = null;
                }

                return;
        }
    }
}
