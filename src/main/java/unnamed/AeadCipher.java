package unnamed;

import java.security.GeneralSecurityException;

public interface AeadCipher {
    void setKeys(byte[] bArr, byte[] bArr2);

    byte[] transform(byte[] bArr) throws GeneralSecurityException;
}
