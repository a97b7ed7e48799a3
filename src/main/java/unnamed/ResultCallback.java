package unnamed;

public interface ResultCallback {
   /**
    * Receives the a42 result.
    */
   void onResult(a42 result);
}
