/*
 * Computes a MAC over data, or checks a given one, and reports failures through
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface Mac {
    void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException;

    byte[] computeMac(byte[] data) throws GeneralSecurityException;
}
