package unnamed;

public abstract class DefaultCodecHolder {
    public static final nb0 defaultCodec;

    static {
        i5 initializer = new i5((byte) 21);
        // Created once during class initialization and shared by every reader of defaultCodec.
        defaultCodec = new nb0(initializer, (byte) 1);
    }
}
