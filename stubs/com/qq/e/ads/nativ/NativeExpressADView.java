// Stand-in for a GDT express ad view: a plain FrameLayout holding the ad's data; the stand-ins load none, so it only keeps what it is given.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public String getApkInfoUrl() {
        return "";
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void render() {
    }

    public void destroy() {
    }
}
