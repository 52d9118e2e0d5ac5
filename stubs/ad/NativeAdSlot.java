// Stand-in for the GroMore GDT adapter's native slot (decompiled adapter, class missing from the tree): holds the GroMore callback.
package ad;

import android.util.SparseArray;

import java.util.function.Function;

public final class NativeAdSlot {
    public Function<SparseArray<Object>, Object> mGMAd;
}
