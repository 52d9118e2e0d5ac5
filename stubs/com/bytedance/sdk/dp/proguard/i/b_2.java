// Stand-in for an internal of the Pangle content SDK under a decompiler name
// (com.bytedance.sdk.dp.proguard.i.b_2): a piece of information whose text a() gives.
package com.bytedance.sdk.dp.proguard.i;

public class b_2 {

    private final String text;

    public b_2(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
