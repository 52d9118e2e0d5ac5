/*
 * Forwards native ad exposure and click events to the slot's mGMAd, each packed into a new
 * SparseArray under its own event code. Status changes and errors are received but not acted on.
 */
package ad;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventListener implements NativeADEventListener {
  public final NativeAdSlot nativeSlot;

  public NativeAdEventListener(NativeAdSlot slot) {
    this.nativeSlot = slot;
  }

  @Override
  public void onADExposed() {
    // A slot without mGMAd drops the event, so an exposure that comes before mGMAd is set is lost.
    if (nativeSlot.mGMAd != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(1008, params, -99999987, -99999985, Void.class);
      nativeSlot.mGMAd.apply(params);
    }
  }

  @Override
  public void onADStatusChanged() {
  }

  @Override
  public void onADError(AdError adError) {
  }

  @Override
  public void onADClicked() {
    if (nativeSlot.mGMAd != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(1009, params, -99999987, -99999985, Void.class);
      nativeSlot.mGMAd.apply(params);
    }
  }
}
