/*
 * Runnable that starts the manager's initialization with the given mediation config, so the start
 * can run on whichever thread or executor takes the task.
 */
package ad;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public final class InitTask implements Runnable {

  public final InitManager manager;
  public final MediationInitConfig config;

  public InitTask(InitManager manager, MediationInitConfig config) {
    this.manager = manager;
    this.config = config;
  }

  @Override
  public void run() {
    manager.startInit(config);
  }
}
