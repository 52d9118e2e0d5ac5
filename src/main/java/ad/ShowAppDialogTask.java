/*
 * Callable that asks the GDT ad manager to show its open-or-install app dialog, with button clicks
 * routed back to the manager through ApkDialogClickListener.
 */
package ad;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.concurrent.Callable;

public final class ShowAppDialogTask implements Callable<Integer> {
  public final InitManager manager;

  public ShowAppDialogTask(InitManager manager) {
    this.manager = manager;
  }

  @Override
  public Integer call() {
    int result;
    try {
      result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new ApkDialogClickListener(manager));
    } catch (Throwable e) {
      e.printStackTrace();
      result = 0;
    }
    return result;
  }
}
