/*
 * Callable that returns the splash wrapper's price, so the price can be fetched on an executor and
 * awaited as a Future.
 */
package ad;

import java.util.concurrent.Callable;

public final class BidPriceTask implements Callable<Integer> {

  public final SplashAdWrapper wrapper;

  public BidPriceTask(SplashAdWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public Integer call() {
    return wrapper.getPrice();
  }
}
