/*
 * An event sink that latches matched to true once any event's value is the target itself, compared
 * by identity.
 */
package unnamed;

public final class MatchingFlagListener implements KeyedEventSink {
    public boolean matched;
    public final TargetNode target;

    public MatchingFlagListener(TargetNode target) {
        this.target = target;
    }

    public final void onEvent(EventKey key, Object value) {
        if (value == this.target) {
            this.matched = true;
        }
    }
}
