/*
 * Carries the slot id, type, count and result listener of one ad request, all set through a
 * chained builder.
 */
package com.elvenor.advlib.core;

public class AdRequestParam {
    private String adslotID;
    private int adType;
    private int adCount;
    private ADLoadListener adLoadListener;

    /**
     * Receives either the loaded ads or a failure reason; NativeMultiAdRequest calls it on a pool
     * thread.
     */
    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject object);

        void onAdFailed(String reason);
    }

    public String getAdslotID() {
        return adslotID;
    }

    public int getAdCount() {
        return adCount;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public static class Builder {
        /**
         * The builder fills one object, and build returns that same object, so further builder
         * calls still change it after build.
         */
        private final AdRequestParam param = new AdRequestParam();

        public Builder adslotID(String adslotID) {
            param.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            param.adType = adType;
            return this;
        }

        public Builder adCount(int adCount) {
            param.adCount = adCount;
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            param.adLoadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return param;
        }
    }
}
