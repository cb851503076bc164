package v2;

/** Stand-in for the Google Mobile Ads SDK's load error (R8's name); the stand-in never fails a load. */
public final class i_2 {
}
