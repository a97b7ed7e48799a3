package unnamed;

public interface ResultCallback {
   /**
    * Receives the result.
    */
   void onResult(CallbackResult result);
}
