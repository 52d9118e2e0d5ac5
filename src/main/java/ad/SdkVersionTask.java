/*
 * Callable that returns the integrated GDT SDK version string from SDKStatus, so the lookup can be
 * run and awaited through an executor.
 */
package ad;

import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkVersionTask implements Callable<String> {
  public final InitManager manager;

  public SdkVersionTask(InitManager manager) {
    this.manager = manager;
  }

  @Override
  public String call() {
    return SDKStatus.getIntegrationSDKVersion();
  }

}
