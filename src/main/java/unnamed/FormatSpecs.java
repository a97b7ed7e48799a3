/*
 * Exposes one shared default TaggedValue built from UnknownConstant.VALUE with tag 0.
 */
package unnamed;

public abstract class FormatSpecs {
   public static final TaggedValue defaultSpec = new TaggedValue(UnknownConstant.VALUE, (byte)0);
}
