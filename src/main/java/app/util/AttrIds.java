/*
 * Holds five public constant int arrays of ids under theme, padding, text, view and line names;
 * final fixes only the references, not the elements.
 */
package app.util;

public final class AttrIds {
    /**
     * Five ids in ascending order, the same order as every array here.
     */
    public static final int[] themeAttrs = new int[]{
            16843173, 16843551,
            16844359, 2130968623,
            2130969069,
    };

    /**
     * Seven consecutive ids.
     */
    public static final int[] paddingAttrs = new int[]{
            2130968975, 2130968976,
            2130968977, 2130968978,
            2130968979, 2130968980,
            2130968981,
    };

    public static final int[] textAttrs = new int[]{
            16844082, 16844083,
            16844095, 16844143,
            16844144, 2130968973,
            2130968982, 2130968983,
            2130968984, 2130969554,
    };

    /**
     * Twelve ids.
     */
    public static final int[] viewAttrs = new int[]{
            16843165, 16843166,
            16843169, 16843170,
            16843171, 16843172,
            16843265, 16843275,
            16844048, 16844049,
            16844050, 16844051
    };

    /**
     * Its first id is also the first id of themeAttrs.
     */
    public static final int[] lineAttrs = new int[] {
            16843173,
            16844052
    };
}
