/*
 * Relays GDT unified-banner callbacks to a BannerAdSlot and its mediation ad object. The load
 * outcome is reported once to the slot's bridge, guarded by the slot's resultNotified flag, with
 * the price set first according to the bidding mode. Click, exposure, close and leave-application
 * events are each packed into a SparseArray under their own code and applied to the slot's mGMAd
 * when it exists.
 */
package ad;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public final class BannerAdListener implements com.qq.e.ads.banner2.UnifiedBannerADListener {
  public final BannerAdSlot adWrapper;

  public BannerAdListener(BannerAdSlot wrapper) {
    this.adWrapper = wrapper;
  }

  @Override
  public void onADReceive() {
    // onNoAD checks and sets the same flag, so whichever load outcome arrives first is the only
    // one reported.
    if (!adWrapper.resultNotified) {
      adWrapper.resultNotified = true;
      UnifiedBannerView bannerView = adWrapper.bannerView;
      if (bannerView != null) {
        // Client bidding uses the exact eCPM and multi-bidding uses the eCPM level; in any other
        // mode no price is set.
        if (adWrapper.bannerAdManager.adBridge.isClientBidding()) {
          int ecpm = bannerView.getECPM();
          // Non-positive values become 0, e.g. eCPM 1200 sets 1200.0 while eCPM -1 sets 0.0.
          adWrapper.setCpm(ecpm > 0 ? ecpm : 0.0);
        } else if (adWrapper.bannerAdManager.adBridge.isMultiBidding()) {
          adWrapper.setCpmLevel(adWrapper.bannerView.getECPMLevel());
        }
      }

      // Success is still reported when bannerView is null; only the price step is skipped.
      adWrapper.bannerAdManager.adBridge.notifyAdSuccess(adWrapper, adWrapper.mGMAd);
    }
  }

  @Override
  public void onNoAD(AdError error) {
    if (!adWrapper.resultNotified) {
      adWrapper.resultNotified = true;
      int code;
      // A null error falls back to code -1 and a fixed message, so the failure is still reported.
      if (error != null) {
        code = error.getErrorCode();
      } else {
        code = -1;
      }

      String message;
      if (error != null) {
        message = error.getErrorMsg();
      } else {
        message = "位置错误";
      }

      adWrapper.bannerAdManager.adBridge.notifyAdFailed(code, message);
    }
  }

  @Override
  public void onADClicked() {
    // Events that arrive before mGMAd is set are ignored.
    if (adWrapper.mGMAd != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(1009, params, -99999987, -99999985, Void.class);
      adWrapper.mGMAd.apply(params);
    }
  }

  @Override
  public void onADExposure() {
    if (adWrapper.mGMAd != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(1008, params, -99999987, -99999985, Void.class);
      adWrapper.mGMAd.apply(params);
    }
  }

  @Override
  public void onADClosed() {
    if (adWrapper.mGMAd != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(1014, params, -99999987, -99999985, Void.class);
      adWrapper.mGMAd.apply(params);
    }
  }

  @Override
  public void onADLeftApplication() {
    if (adWrapper.mGMAd != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(1016, params, -99999987, -99999985, Void.class);
      adWrapper.mGMAd.apply(params);
    }
  }
}
