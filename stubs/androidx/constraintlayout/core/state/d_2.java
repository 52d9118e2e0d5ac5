// Stand-in for the GroMore bridge helper (R8-named, outside any library) that writes a call's code and return type into its parameters.
package androidx.constraintlayout.core.state;

import android.util.SparseArray;

public final class d_2 {
    public static void c(int code, SparseArray<Object> params, int codeKey, int typeKey, Class<?> returnType) {
        params.put(codeKey, code);
        params.put(typeKey, returnType);
    }
}
