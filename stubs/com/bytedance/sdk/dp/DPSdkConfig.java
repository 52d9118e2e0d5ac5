// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp.DPSdkConfig): the settings given to init.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL,
        FONT_XL
    }

    final boolean debug;
    final ArticleDetailListTextStyle fontStyle;
    final IDPPrivacyController privacyController;

    private DPSdkConfig(Builder builder) {
        debug = builder.debug;
        fontStyle = builder.fontStyle;
        privacyController = builder.privacyController;
    }

    public static final class Builder {
        private boolean debug;
        private ArticleDetailListTextStyle fontStyle = ArticleDetailListTextStyle.FONT_NORMAL;
        private IDPPrivacyController privacyController;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle fontStyle) {
            this.fontStyle = fontStyle;
            return this;
        }

        public Builder privacyController(IDPPrivacyController privacyController) {
            this.privacyController = privacyController;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
