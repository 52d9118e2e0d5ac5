/*
 * Listens for the GDT SDK start outcome and reports the init timing to the adapter configuration:
 * status 1 on success and 0 on failure, each with the start time given at construction and the
 * current time.
 */
package ad;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class InitTimeListener implements GDTAdSdk.OnStartListener {
  public final GdtAdapterConfiguration adapterConfig;
  public final long startTime;

  public InitTimeListener(GdtAdapterConfiguration adapterConfig, long startTime) {
    this.adapterConfig = adapterConfig;
    this.startTime = startTime;
  }

  @Override
  public void onStartSuccess() {
    adapterConfig.notifyInitTime(1, startTime, System.currentTimeMillis());
  }

  @Override
  public void onStartFailed(Exception exception) {
    // The exception is not passed on; only the failed status and the two times are reported.
    adapterConfig.notifyInitTime(0, startTime, System.currentTimeMillis());
  }
}
