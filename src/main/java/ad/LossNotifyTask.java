/*
 * Runnable that sends a loss notification to the wrapper's splash ad, passing 0, the stored price
 * and null as the arguments.
 */
package ad;

public final class LossNotifyTask implements Runnable {
  public final SplashAdWrapper wrapper;
  public final int price;

  public LossNotifyTask(SplashAdWrapper wrapper, int price) {
    this.wrapper = wrapper;
    this.price = price;
  }

  @Override
  public void run() {
    wrapper.splashAd.sendLossNotification(0, price, null);
  }
}
