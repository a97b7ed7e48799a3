/*
 * Read-only iterator built over one iterator taken from source.sequence at construction. hasNext
 * delegates, next maps each element lazily as it is requested, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An Iterator that maps each element of the source's sequence through the source's mapper.
 */
public final class MappingIterator implements Iterator, KMappedMarker {
    public final SourceHolder source;
    public final Iterator delegate;

    public MappingIterator(SourceHolder source) {
        this.source = source;
        this.delegate = source.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return source.mapper.invoke(delegate.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
