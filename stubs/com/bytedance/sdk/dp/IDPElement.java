// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): a loaded video card.
package com.bytedance.sdk.dp;

public interface IDPElement {
}
