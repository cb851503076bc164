package c3;

import v2.i_2;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial load callback (R8's name): a(error) when
 * the load failed, b(ad) when it loaded.
 */
public abstract class b_2 {
    public void a(i_2 error) {
    }

    public void b(Object ad) {
    }
}
