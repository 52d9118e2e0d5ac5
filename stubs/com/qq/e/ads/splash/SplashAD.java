// Stand-in for a GDT splash ad; only its bidding reports are called, and there is no bidding to report to.
package com.qq.e.ads.splash;

public class SplashAD {
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
