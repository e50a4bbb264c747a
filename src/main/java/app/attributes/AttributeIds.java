/*
 * Holds twelve fixed integer ids in a public array, filled by index once when the class
 * initialises; callers index into it by position, so the order matters.
 */
package app.attributes;

public abstract class AttributeIds {
    public static final int[] ids = new int[12];
    static {
        ids[0] = 0x10100c4;
        ids[1] = 0x10100eb;
        ids[2] = 0x10100f1;
        ids[3] = 0x7f030177;
        ids[4] = 0x7f030178;
        ids[5] = 0x7f030179;
        ids[6] = 0x7f03017a;
        ids[7] = 0x7f03017b;
        ids[8] = 0x7f0301f9;
        ids[9] = 0x7f030301;
        ids[10] = 0x7f030334;
        ids[11] = 0x7f03033f;
    }
}
