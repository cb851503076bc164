/*
 * Holds one public constant array of twelve int ids in ascending order; final fixes only the
 * reference, not its elements.
 */
package app.attrs;

public final class LayoutAttrs {
    public static final int[] layoutAttrs = new int[]{
            16842948, 16842987,
            16842993, 2130968947, 2130968948,
            2130968949, 2130968950,
            2130968951, 2130969077,
            2130969331, 2130969374,
            2130969385
    };
}
