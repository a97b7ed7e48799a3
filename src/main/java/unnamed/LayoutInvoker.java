package unnamed;

/**
 * Holds every argument captured for one ku0.c call, so f can replay that call later with only a
 * composer supplied.
 */
public final class LayoutInvoker implements kl0 {
    public final mg2 $this_WorksWithFunction;
    public final wk0 $factory;
    public final ga1 $layoutPhaseMeasurements;
    public final ph2 $invalidationLock;
    public final pp2 $layoutIdGenerator;
    public final wk0 $layoutNodeFactory;
    public final sb1 $restricted;
    public final w72 $scope;
    public final boolean $showReveal;
    public final int $events;
    public final boolean $includeConstraints;
    public final qq0 $frame;
    public final ww0 $listener;
    public final boolean $analytics;
    public final qy $target;
    public final int $group;
    public final int $lineNumber;

    public LayoutInvoker(mg2 thisWorksWithFunction, wk0 factory, ga1 layoutPhaseMeasurements, ph2 invalidationLock, pp2 layoutIdGenerator, wk0 layoutNodeFactory, sb1 restricted, w72 scope, boolean showReveal, int events, int includeConstraints, qq0 frame, ww0 listener, boolean analytics, qy target, int group, int lineNumber) {
        this.$this_WorksWithFunction = thisWorksWithFunction;
        this.$factory = factory;
        this.$layoutPhaseMeasurements = layoutPhaseMeasurements;
        this.$invalidationLock = invalidationLock;
        this.$layoutIdGenerator = layoutIdGenerator;
        this.$layoutNodeFactory = layoutNodeFactory;
        this.$restricted = restricted;
        this.$scope = scope;
        this.$showReveal = showReveal;
        this.$events = events;
        this.$includeConstraints = includeConstraints != 0;
        this.$frame = frame;
        this.$listener = listener;
        this.$analytics = analytics;
        this.$target = target;
        this.$group = group;
        this.$lineNumber = lineNumber;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        a00 composer = (a00) composerArg;
        // The lowest bit of $group is always set before go1.u; $lineNumber goes through go1.u
        // unchanged.
        int group = go1.u(this.$group | 1);
        int group2 = go1.u(this.$lineNumber);
        ku0.c(this.$this_WorksWithFunction, this.$factory, this.$layoutPhaseMeasurements, this.$invalidationLock, this.$layoutIdGenerator, this.$layoutNodeFactory, this.$restricted, this.$scope, this.$showReveal, this.$events, this.$includeConstraints ? 1 : 0, this.$frame, this.$listener, this.$analytics, this.$target, composer, group, group2);
        // Returns am2.a whatever ku0.c does; changedArg is never read.
        return am2.a;
    }
}
