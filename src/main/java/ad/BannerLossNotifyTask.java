/*
 * Runnable that sends a loss notification to the slot's banner view, passing 0, the stored price
 * and null as the arguments.
 */
package ad;

public final class BannerLossNotifyTask implements Runnable {
  public final BannerAdSlot adSlot;
  public final int price;

  public BannerLossNotifyTask(BannerAdSlot adSlot, int price) {
    this.adSlot = adSlot;
    this.price = price;
  }

  @Override
  public void run() {
    adSlot.bannerView.sendLossNotification(0, price, null);
  }
}
