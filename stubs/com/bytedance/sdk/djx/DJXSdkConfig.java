// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.DJXSdkConfig): the settings given
// to init.
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {

    final boolean debug;
    final IDJXPrivacyController privacyController;

    private DJXSdkConfig(Builder builder) {
        debug = builder.debug;
        privacyController = builder.privacyController;
    }

    public static final class Builder {
        private boolean debug;
        private IDJXPrivacyController privacyController;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder privacyController(IDJXPrivacyController privacyController) {
            this.privacyController = privacyController;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
