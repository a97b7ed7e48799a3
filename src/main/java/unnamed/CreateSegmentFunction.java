/*
 * Function reference to SemaphoreConstants.createSegment, shared through INSTANCE; invoking it
 * with a segment id and the previous segment builds a new SemaphoreSegment linked to that
 * predecessor.
 */
package unnamed;

public final class CreateSegmentFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments arrive boxed: the first must be a Number holding the id, and the second a
        // SemaphoreSegment or null.
        long id = ((Number) obj).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) obj2;
        int i = SemaphoreConstants.SEGMENT_SIZE;
        return new SemaphoreSegment(id, prev, 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
