package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's ad request; it carries nothing. */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Stand-in for the ad request's builder. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
