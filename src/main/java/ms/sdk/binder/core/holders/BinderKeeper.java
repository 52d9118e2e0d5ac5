/*
 * Stores IBinder references in a public, fixed-capacity blocking queue.
 */
package ms.sdk.binder.core.holders;

import android.content.Context;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderKeeper {

    /**
     * With 1024 entries queued, further put calls wait until take or poll frees a slot.
     */
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1024);

    public BinderKeeper(Context context) {
    }

}
