package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class BidiReorder {
    public static final Comparator[] comparators;
    public static final v22 ordering;

    static {
        Comparator[] result = new Comparator[2];
        for (int i = 0; i < 2; i++) {
            xi0 base = i == 0 ? xi0.e : xi0.c;
            av1 inner = new av1(base);
            result[i] = new av1(inner, (byte) 2);
        }
        comparators = result;
        ordering = v22.S;
    }

    public static final void collectItems(r22 node, ArrayList collection, x5 predicate, x5 groupPredicate, qb1 lookup) {
        n22 config = node.d;
        z22 key = w22.m;
        Object value = config.J.g(key);
        // A missing value counts as not a group.
        boolean isGroup = (Boolean) (value == null ? Boolean.FALSE : value);
        if ((isGroup || (Boolean) groupPredicate.g(node)) && (Boolean) predicate.g(node)) {
            collection.add(node);
        }
        // A group's descendants never enter the caller's collection; they are reordered separately
        // and found later through lookup by node.g.
        if (isGroup) {
            // Children of a group are ordered on their own and stored under the node's id
            lookup.h(node.g, reorderItems(node, predicate, groupPredicate, r22.j(7, node)));
            return;
        }
        List children = r22.j(7, node);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            collectItems((r22) children.get(i), collection, predicate, groupPredicate, lookup);
        }
    }

    public static final ArrayList reorderItems(r22 parent, x5 predicate, x5 groupPredicate, List children) {
        qb1 emptyLookup = lt0.a;
        qb1 lookup = new qb1();
        ArrayList items = new ArrayList<>();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            collectItems((r22) children.get(i), items, predicate, groupPredicate, lookup);
        }
        int isRtl = parent.c.j0 == ay0.Rtl ? 1 : 0;
        // Items whose vertical extents overlap are placed into the same row
        ArrayList rows = new ArrayList<>(items.size() / 2);
        int last = items.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                r22 item = (r22) items.get(index);
                rowSearch: {
                    // The first item always opens a new row.
                    if (index != 0) {
                        float top = item.h().b;
                        float bottom = item.h().d;
                        // An item with zero or negative height never joins an existing row,
                        // because the overlap test below requires positive height.
                        boolean emptyItem = top >= bottom;
                        int lastRow = rows.size() - 1;
                        if (lastRow >= 0) {
                            int rowIndex = 0;
                            while (true) {
                                BoundsRect bounds = (BoundsRect) ((vj1) rows.get(rowIndex)).J;
                                float rowTop = bounds.b;
                                float rowBottom = bounds.d;
                                // The overlap must be strict, so items that only touch at an edge
                                // go to separate rows.
                                if (!emptyItem && !(rowTop >= rowBottom) && Math.max(top, rowTop) < Math.min(bottom, rowBottom)) {
                                    // The row keeps only the vertical intersection: a row spanning
                                    // 0..20 joined by an item spanning 10..30 becomes 10..20.
                                    BoundsRect merged = new BoundsRect(Math.max(bounds.a, 0.0F), Math.max(bounds.b, top),
                                            Math.min(bounds.c, Float.POSITIVE_INFINITY), Math.min(rowBottom, bottom));
                                    // The new vj1 reuses the same item list, so the add below
                                    // lands in the stored row.
                                    rows.set(rowIndex, new vj1(merged, ((vj1) rows.get(rowIndex)).K));
                                    ((List) ((vj1) rows.get(rowIndex)).K).add(item);
                                    break rowSearch;
                                }
                                if (rowIndex == lastRow) {
                                    break;
                                }
                                rowIndex++;
                            }
                        }
                    }
                    BoundsRect bounds = item.h();
                    rows.add(new vj1(bounds, w71.I(new r22[]{item})));
                }
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        ww.R(rows, xi0.f);
        ArrayList result = new ArrayList<>();
        Comparator comparator = comparators[isRtl ^ 1];
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            vj1 row = (vj1) rows.get(i);
            ww.R((List) row.K, comparator);
            result.addAll((Collection) row.K);
        }
        // This final sort is applied to the concatenated rows as a whole.
        ww.R(result, new ux(ordering, (byte) 1));
        // Expand every group into its ordered children
        int position = 0;
        // A group that fails groupPredicate is replaced by its children; otherwise its children
        // follow it. position then skips past them, so they are not expanded again here.
        while (position <= result.size() - 1) {
            List groupItems = (List) lookup.b(((r22) result.get(position)).g);
            if (groupItems != null) {
                if (!(Boolean) groupPredicate.g(result.get(position))) {
                    result.remove(position);
                } else {
                    position++;
                }
                result.addAll(position, groupItems);
                position += groupItems.size();
                continue;
            }
            position++;
        }
        return result;
    }
}
