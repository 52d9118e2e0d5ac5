/*
 * Keeps IBinder references in a bounded blocking queue that is exposed directly as a public field.
 */
package ms.sdk.binder.core.holders;

import android.content.Context;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderHolder {

    /**
     * Capped at 1024 entries, so put blocks and offer returns false once full.
     */
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1024);

    public BinderHolder(final Context context) {

    }

}
