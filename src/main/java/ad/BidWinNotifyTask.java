/*
 * Runnable that sends a win notification to the wrapper's splash ad with the wrapper's cpm cast to
 * an int, e.g. 8.7 becomes 8.
 */
package ad;

public final class BidWinNotifyTask implements Runnable {
  public final SplashAdWrapper adWrapper;

  public BidWinNotifyTask(SplashAdWrapper adWrapper) {
    this.adWrapper = adWrapper;
  }

  @Override
  public void run() {
    int cpm = (int) adWrapper.getCpm();
    adWrapper.splashAd.sendWinNotification(cpm);
  }
}
