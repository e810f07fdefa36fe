/*
 * Stand-in for the ad SDK (not served by any registry here): plain placeholder ads ("广告") so
 * that the app's splash and banner code runs. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int imageWidth, imageHeight, adCount = 1;
    float expressWidth, expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
