package v2;

/** Stand-in for the Google Mobile Ads SDK's ad listener (R8's name): e() is told that an ad loaded. */
public abstract class b_2 {
    public void e() {
    }
}
