package unnamed;

public abstract class FormatSpecs {
   /**
    * One shared default, created when the class loads.
    */
   public static final nb0 defaultSpec = new nb0(n00.W, (byte)0);
}
