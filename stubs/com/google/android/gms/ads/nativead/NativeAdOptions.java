// Stand-in for Google Mobile Ads (not served): the options of a native ad request.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setMediaAspectRatio(int ratio) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
