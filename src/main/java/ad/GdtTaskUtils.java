/*
 * Shared helpers for running work off and on the main thread. A lazily created single-thread
 * executor backs both submit and execute, a main-looper Handler backs postToMain, and a shared
 * Random decides the sampled preference writes.
 */
package ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GdtTaskUtils {
  /**
   * Volatile so that the double-checked creation in submit and execute gives other threads a fully
   * built executor.
   */
  public static volatile ThreadPoolExecutor executor;
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final Random random = new Random();

  public static <T> Future<T> submit(Callable<T> task) {
    if (executor == null) {
      synchronized (GdtTaskUtils.class) {
        if (executor == null) {
          // One core thread, one max thread and an unbounded queue, so tasks run one at a time in
          // submission order; because core and max sizes are equal, the 30-second keep-alive does
          // not end the single thread.
          executor = new ThreadPoolExecutor(1, 1, 30,
              TimeUnit.SECONDS,
              new LinkedBlockingQueue<>());
        }
      }
    }

    return executor.submit(task);
  }

  // Stores the given name for roughly 5% of calls.
  public static void saveTestFlag(Context context, String name) {
    if (context != null) {
      if (random.nextInt(100) < 5)
        try {
          // Writes to the "cb_test" preferences in private mode; any failure is printed and
          // swallowed, so callers never see an exception.
          context.getSharedPreferences("cb_test", 0)
              .edit()
              .putString("gdt", name)
              .apply();
        } catch (Throwable e) {
          e.printStackTrace();
        }
    }
  }

  public static void execute(Runnable runnable) {
    // Same lazy creation as in submit, so whichever method runs first creates the shared executor.
    if (executor == null) {
      synchronized (GdtTaskUtils.class) {
        if (executor == null) {
          executor = new ThreadPoolExecutor(1, 1, 30,
              TimeUnit.SECONDS,
              new LinkedBlockingQueue<>());
        }
      }
    }

    executor.execute(runnable);
  }

  /**
   * The runnable runs later on the main thread, whatever thread calls this.
   */
  public static void postToMain(Runnable runnable) {
    mainHandler.post(runnable);
  }
}
