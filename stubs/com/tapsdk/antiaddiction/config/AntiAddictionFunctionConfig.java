package com.tapsdk.antiaddiction.config;

/**
 * Stand-in for the anti-addiction service's settings. The service is not rebuilt, so the three
 * switches that the game sets change nothing here.
 */
public class AntiAddictionFunctionConfig {

    public static class Builder {

        public Builder enablePaymentLimit(boolean enable) {
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return new AntiAddictionFunctionConfig();
        }
    }
}
