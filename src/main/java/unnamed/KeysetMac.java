/*
 * Computes and checks MACs over a set of keyed primitives. computeMac puts the primary key's
 * prefix bytes before that key's MAC. verifyMac first tries every key whose prefix matches the
 * tag's first 5 bytes, then every key stored under the raw prefix against the whole tag. Keys of
 * LEGACY output type get MacSupport.legacySuffix appended to the data when computing, and likewise
 * when verifying by prefix.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Objects;

public final class KeysetMac implements Mac {
    public final MarkerToken computeMonitor;
    public final MarkerToken verifyMonitor;
    public final KeyedPrimitives primitiveSet;

    /**
     * Both monitor fields end up as MacSupport.noopMonitor on either path. A non-empty annotation
     * set only adds a lookup of the monitoring client, with a fallback to the registry default and
     * a null check on the result.
     */
    public KeysetMac(KeyedPrimitives primitiveSet) {
        MarkerToken noopMonitor = MacSupport.noopMonitor;
        this.primitiveSet = primitiveSet;
        if (!primitiveSet.annotations.entries.isEmpty()) {
            MonitoringClient client = MonitoringRegistry.shared.clientRef.get();
            if (client == null) {
                client = MonitoringRegistry.defaultClient;
            }
            MacSupport.monitoringInfo(primitiveSet);
            Objects.requireNonNull(client);
            this.computeMonitor = noopMonitor;
            this.verifyMonitor = noopMonitor;
            return;
        }
        this.computeMonitor = noopMonitor;
        this.verifyMonitor = noopMonitor;
    }

    @Override
    public void verifyMac(byte[] tag, byte[] data) {
        // A tag of 5 bytes or fewer has no body after the prefix. For a 21-byte tag, the prefix is
        // bytes 0 to 4 and the body is the remaining 16 bytes.
        if (tag.length <= 5) {
            this.verifyMonitor.getClass();
            ErrorHelper.failSecurity("tag too short");
            return;
        }
        byte[] prefix = Arrays.copyOf(tag, 5);
        byte[] tagBody = Arrays.copyOfRange(tag, 5, tag.length);
        KeyedPrimitives primitives = this.primitiveSet;
        for (PrimitiveEntry entry : primitives.getPrimitive(prefix)) {
            // Legacy keys verify over data with MacSupport.legacySuffix appended, the same input
            // that computeMac uses for them.
            byte[] input = entry.outputPrefixType.equals(OutputPrefixType.LEGACY)
                    ? UiUtils.concatByteArrays(data, MacSupport.legacySuffix) : data;
            try {
                ((Mac) entry.primitive).verifyMac(tagBody, input);
                this.verifyMonitor.getClass();
                return;
            } catch (GeneralSecurityException e) {
                // A key whose prefix matches but which rejects the tag is only logged. The search
                // then moves on to the next candidate, and after that to the raw keys.
                MacSupport.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }
        // Raw keys check the full tag, prefix included, against the data with no suffix added.
        for (PrimitiveEntry entry : primitives.getPrimitive(MacSupport.rawPrefix)) {
            try {
                ((Mac) entry.primitive).verifyMac(tag, data);
                this.verifyMonitor.getClass();
                return;
            } catch (GeneralSecurityException unused) {
            }
        }
        this.verifyMonitor.getClass();
        ErrorHelper.failSecurity("invalid MAC");
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        // Only the primary entry computes tags, so a tag from a non-primary key can come only from
        // elsewhere.
        PrimitiveEntry entry = this.primitiveSet.primary;
        if (entry.outputPrefixType.equals(OutputPrefixType.LEGACY)) {
            data = UiUtils.concatByteArrays(data, MacSupport.legacySuffix);
        }
        try {
            // With a 5-byte prefix and a 16-byte MAC, the returned tag is 21 bytes, the layout
            // verifyMac splits apart again.
            byte[] mac = UiUtils.concatByteArrays(Arrays.copyOf(entry.prefix, entry.prefix.length), ((Mac) entry.primitive).computeMac(data));
            this.computeMonitor.getClass();
            return mac;
        } catch (GeneralSecurityException e) {
            this.computeMonitor.getClass();
            throw e;
        }
    }
}
