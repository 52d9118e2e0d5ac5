// Stand-in for the GroMore side of the GDT adapter's banner loader (decompiled adapter, class missing from the tree): no bidding, and it keeps the load result.
package ad;

import android.util.SparseArray;

import java.util.function.Function;

public final class AdBridge {
    public Object loadedSlot;
    public String failure;

    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    public void notifyAdSuccess(Object slot, Function<SparseArray<Object>, Object> gmAd) {
        loadedSlot = slot;
    }

    public void notifyAdFailed(int code, String message) {
        failure = code + ":" + message;
    }
}
