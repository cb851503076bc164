package x3;

/** Stand-in for the ad SDK's flag holder (R8's name): a, whether development settings are read. */
public final class bp {
    public static k2_2 a = new k2_2(Boolean.FALSE);
}
