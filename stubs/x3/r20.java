package x3;

/** Stand-in for the ad SDK's debug-logging state (R8's name): lock b guards c, the enablement already set. */
public final class r20 {
    public static final Object b = new Object();
    public static boolean c;
}
