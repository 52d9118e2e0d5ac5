/*
 * Runnable that sends a win notification to the slot's banner view with the slot's cpm.
 */
package ad;

public final class BannerWinNotifyTask implements Runnable {
  public final BannerAdSlot adSlot;

  public BannerWinNotifyTask(BannerAdSlot slot) {
    this.adSlot = slot;
  }

  @Override
  public void run() {
    // The cast truncates, e.g. a cpm of 12.9 is sent as 12.
    int cpm = (int) adSlot.getCpm();
    adSlot.bannerView.sendWinNotification(cpm);
  }
}
