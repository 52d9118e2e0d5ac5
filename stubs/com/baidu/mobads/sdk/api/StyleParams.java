// Stand-in for the Baidu feed view style; the stand-in view reads none of it.
package com.baidu.mobads.sdk.api;

public class StyleParams {

    public static class Builder {
        public Builder setShowDialogFrame(boolean show) {
            return this;
        }

        public StyleParams build() {
            return new StyleParams();
        }
    }
}
