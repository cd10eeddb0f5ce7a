// Stand-in for the ads SDK's ad request (ads SDK stand-in: no ad network is reached).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
