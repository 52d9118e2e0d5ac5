// Stand-in for the TopOn show options (scenario id).
package com.anythink.core.api;

public class ATShowConfig {

    public static class Builder {
        public Builder scenarioId(String scenarioId) {
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig();
        }
    }
}
