/*
 * Runnable that binds the stored context to the interstitial holder, then may record its own class
 * name as a sampled test flag.
 */
package ad;

import android.content.Context;

public final class InitFinishTask implements Runnable {

  public final InterstitialHolder holder;
  public final Context context;

  public InitFinishTask(InterstitialHolder holder, Context context) {
    this.holder = holder;
    this.context = context;
  }

  @Override
  public void run() {
    holder.bindContext(context);
    // The flag write comes after binding and happens only on a sampled share of runs.
    GdtTaskUtils.saveTestFlag(context, InitFinishTask.class.getName());
  }
}
