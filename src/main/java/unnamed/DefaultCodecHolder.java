/*
 * Holds one shared TaggedValue, built once in the static initializer from a TaggedObject.
 */
package unnamed;

public abstract class DefaultCodecHolder {
    public static final TaggedValue defaultCodec;

    static {
        TaggedObject initializer = new TaggedObject((byte) 21);
        defaultCodec = new TaggedValue(initializer, (byte) 1);
    }
}
