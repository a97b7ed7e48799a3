/*
 * Orders the semantics nodes under a parent for traversal. subtreeSortedByGeometryGrouping runs
 * geometryDepthFirstSearch over the given nodes, which flattens them into one list. For each
 * traversal group it meets, the search calls back into subtreeSortedByGeometryGrouping to order
 * that group's children and files them in containerMapToChildren under the group's id. The flat
 * list is then split into rows of vertically overlapping bounds, the rows are ordered top to
 * bottom, and each row is ordered by the direction comparator. Finally the whole list gets one
 * more sort, and each group is replaced by or followed by its stored children.
 */
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** compose-ui's SemanticsSort: the traversal order of semantics nodes, row by row of their bounds. */
public abstract class SemanticsSort {
    /**
     * Index 0 is built on BoundsComparator.RTL and index 1 on BoundsComparator.LTR, each wrapped
     * in two ThenByComparator layers, all built once in the static block.
     */
    public static final Comparator[] semanticComparators;
    public static final TraversalIndexComparator unmergedConfigComparator;

    static {
        Comparator[] result = new Comparator[2];
        for (int i = 0; i < 2; i++) {
            BoundsComparator base = i == 0 ? BoundsComparator.RTL : BoundsComparator.LTR;
            ThenByComparator inner = new ThenByComparator(base);
            result[i] = new ThenByComparator(inner, (byte) 2);
        }
        semanticComparators = result;
        unmergedConfigComparator = TraversalIndexComparator.INSTANCE;
    }

    public static final void geometryDepthFirstSearch(SemanticsNodeRef node, ArrayList geometryList, Function1 isVisible, Function1 isFocusableContainer, MutableIntObjectMap containerMapToChildren) {
        SemanticsConfigRef config = node.unmergedConfig;
        SemanticsKey key = SemanticsKeys.IS_TRAVERSAL_GROUP;
        Object value = config.props.get(key);
        // A missing value counts as not a group.
        boolean isTraversalGroup = (Boolean) (value == null ? Boolean.FALSE : value);
        // Visibility gates only the adding of the node itself; an invisible group still has its
        // children sorted and stored below.
        if ((isTraversalGroup || (Boolean) isFocusableContainer.invoke(node)) && (Boolean) isVisible.invoke(node)) {
            geometryList.add(node);
        }
        // A group's descendants never enter the caller's geometryList; they are reordered separately
        // and found later through containerMapToChildren by node.id.
        if (isTraversalGroup) {
            // Children of a group are ordered on their own and stored under the node's id
            containerMapToChildren.set(node.id, subtreeSortedByGeometryGrouping(node, isVisible, isFocusableContainer, SemanticsNodeRef.children(7, node)));
            return;
        }
        // A node that is not a group sends its own children through the same search, so qualifying
        // descendants land in the same flat list as the node.
        List children = SemanticsNodeRef.children(7, node);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            geometryDepthFirstSearch((SemanticsNodeRef) children.get(i), geometryList, isVisible, isFocusableContainer, containerMapToChildren);
        }
    }

    public static final ArrayList subtreeSortedByGeometryGrouping(SemanticsNodeRef parent, Function1 isVisible, Function1 isFocusableContainer, List listToSort) {
        IntObjectMap emptyLookup = IntObjectMapKt.emptyIntObjectMap();
        // The map is fresh for each call and holds only the groups met by this call's search;
        // nested groups fill their own maps inside the recursive call.
        MutableIntObjectMap containerMapToChildren = new MutableIntObjectMap();
        ArrayList items = new ArrayList<>();
        int size = listToSort.size();
        for (int i = 0; i < size; i++) {
            geometryDepthFirstSearch((SemanticsNodeRef) listToSort.get(i), items, isVisible, isFocusableContainer, containerMapToChildren);
        }
        // The parent's direction, not each item's, picks the row comparator at the end.
        int layoutIsRtl = parent.layoutNode.layoutDirection == LayoutDirection.Rtl ? 1 : 0;
        // Items whose vertical extents overlap are placed into the same row
        ArrayList rows = new ArrayList<>(items.size() / 2);
        int last = items.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                SemanticsNodeRef item = (SemanticsNodeRef) items.get(index);
                rowSearch: {
                    // The first item always opens a new row.
                    if (index != 0) {
                        float top = item.getBoundsInRoot().top;
                        float bottom = item.getBoundsInRoot().bottom;
                        // An item with zero or negative height never joins an existing row,
                        // because the overlap test below requires positive height.
                        boolean emptyItem = top >= bottom;
                        int lastRow = rows.size() - 1;
                        if (lastRow >= 0) {
                            int rowIndex = 0;
                            while (true) {
                                // Rows are tried from the first, and the item joins the first row
                                // it overlaps. Because a row shrinks to the intersection, a row
                                // narrowed to 10..20 no longer takes an item spanning 0..5, even
                                // if an earlier member spanned 0..20.
                                BoundsRect bounds = (BoundsRect) ((Pair) rows.get(rowIndex)).getFirst();
                                float rowTop = bounds.top;
                                float rowBottom = bounds.bottom;
                                // The overlap must be strict, so items that only touch at an edge
                                // go to separate rows.
                                if (!emptyItem && !(rowTop >= rowBottom) && Math.max(top, rowTop) < Math.min(bottom, rowBottom)) {
                                    // The row keeps only the vertical intersection: a row spanning
                                    // 0..20 joined by an item spanning 10..30 becomes 10..20.
                                    BoundsRect merged = new BoundsRect(Math.max(bounds.left, 0.0F), Math.max(bounds.top, top),
                                            Math.min(bounds.right, Float.POSITIVE_INFINITY), Math.min(rowBottom, bottom));
                                    // The new Pair reuses the same item list, so the add below
                                    // lands in the stored row.
                                    rows.set(rowIndex, new Pair(merged, ((Pair) rows.get(rowIndex)).getSecond()));
                                    ((List) ((Pair) rows.get(rowIndex)).getSecond()).add(item);
                                    // Leaves the labelled block, so no new row is opened for this
                                    // item.
                                    break rowSearch;
                                }
                                if (rowIndex == lastRow) {
                                    break;
                                }
                                rowIndex++;
                            }
                        }
                    }
                    // This is reached for the first item, for a zero-height item, or for an item
                    // that overlapped no row; the new row starts with the item's full bounds.
                    BoundsRect bounds = item.getBoundsInRoot();
                    rows.add(new Pair(bounds, CollectionsKt.arrayListOf(new SemanticsNodeRef[]{item})));
                }
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        CollectionsKt.sortWith(rows, BoundsComparator.TOP_BOTTOM);
        ArrayList result = new ArrayList<>();
        // A layoutIsRtl of 1 (right-to-left) picks index 0, the RTL-based comparator, and 0 picks
        // index 1.
        Comparator comparator = semanticComparators[layoutIsRtl ^ 1];
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            Pair row = (Pair) rows.get(i);
            // Sorts the row's stored list in place before its items are appended, so the row order
            // and the in-row order together form the list the final sort starts from. sortWith is
            // stable, so that final sort keeps this order for items it ranks equal.
            CollectionsKt.sortWith((List) row.getSecond(), comparator);
            result.addAll((Collection) row.getSecond());
        }
        // This final sort is applied to the concatenated rows as a whole.
        CollectionsKt.sortWith(result, new LambdaComparator(unmergedConfigComparator, (byte) 1));
        // Expand every group into its ordered children
        int position = 0;
        // A group that fails isFocusableContainer is replaced by its children; otherwise its children
        // follow it. position then skips past them, so they are not expanded again here.
        while (position <= result.size() - 1) {
            List groupItems = (List) containerMapToChildren.get(((SemanticsNodeRef) result.get(position)).id);
            // With result [A, G, B] and G holding [c1, c2]: if G fails isFocusableContainer,
            // result becomes [A, c1, c2, B] and position lands on B. If G passes, result becomes
            // [A, G, c1, c2, B] and position again lands on B.
            if (groupItems != null) {
                if (!(Boolean) isFocusableContainer.invoke(result.get(position))) {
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
