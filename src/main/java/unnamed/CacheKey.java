package unnamed;

public final class CacheKey {
    public final LookupKey key;
    public final ResumeTarget mode;

    public CacheKey(LookupKey key, ResumeTarget mode) {
        this.key = key;
        this.mode = mode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CacheKey.class == obj.getClass()) {
            CacheKey cacheKey = (CacheKey) obj;
            // key may be null on either side. mode is compared by identity.
            if (UiUtils.nullSafeEquals(this.key, cacheKey.key) && this.mode == cacheKey.mode) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Both fields must be non-null to hash. The result is 31 times the key's hash plus the
        // mode's hash.
        return this.mode.hashCode() + (this.key.hashCode() * 31);
    }
}
