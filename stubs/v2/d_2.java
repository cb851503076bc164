package v2;

/** Stand-in for the Google Mobile Ads SDK's ad request (R8's name); it carries nothing. */
public final class d_2 {
    public d_2(a_2 builder) {
    }

    /** Stand-in for the ad request's builder. */
    public static final class a_2 {
    }
}
