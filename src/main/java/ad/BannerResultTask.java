/*
 * Callable that builds the banner slot's result on whatever executor runs it, so the caller can
 * wait for it through a Future.
 */
package ad;

import java.util.concurrent.Callable;

public final class BannerResultTask implements java.util.concurrent.Callable {
  public final BannerAdSlot adSlot;

  public BannerResultTask(BannerAdSlot adSlot) {
    this.adSlot = adSlot;
  }

  @Override
  public Object call() {
    return adSlot.buildResult();
  }
}
