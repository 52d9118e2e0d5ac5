/*
 * Callable that reports whether the slot's banner view can be used: 2 when the view exists and
 * says it is valid, 4 when it is missing or invalid.
 */
package ad;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerValidityTask implements Callable<Integer> {
  public final BannerAdSlot wrapper;

  public BannerValidityTask(BannerAdSlot wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public Integer call() {
    UnifiedBannerView bannerView = wrapper.bannerView;
    return bannerView != null && bannerView.isValid() ? 2 : 4;
  }

}
