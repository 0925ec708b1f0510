package app.attrs;

/**
 * Attribute resource ids, to be used with styleables.
 */
public abstract class ResourceIds {
    /**
     * Keep the order: styleable lookups read these attributes by array position.
     */
    public static final int[] ids = new int[]{2130968588, 2130968590, 2130968655};
}
