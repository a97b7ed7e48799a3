package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Row content for one event: a status dot, a time range and title, a heading, a date and extra
 * line, optional tags and an optional link row.
 */
public final class ItemRowContent implements ll0 {
    public final boolean enabled;
    public final uk0 onClick;
    public final EventSpec item;
    public final Context context;
    public final String title;
    public final long titleColor;

    public ItemRowContent(boolean enabled, uk0 onClick, EventSpec item, Context context, String title, long titleColor) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.item = item;
        this.context = context;
        this.title = title;
        this.titleColor = titleColor;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object flagsArg) {
        ox scope = (ox) scopeArg;
        a00 composer = (a00) composerArg;
        int flags = (Integer) flagsArg;
        Collection tags = item.f;
        scope.getClass();
        // The body is emitted only when the composer reports it cannot skip; otherwise
        // composer.V() skips the whole group.
        if (composer.S(flags & 1, (flags & 17) != 16)) {
            ga1 rowModifier = t81.R(da1.a, 12.0f);
            cx1 rowPolicy = bx1.a(cl2.a, g5.V, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            gm1 rowLocals = composer.l();
            ga1 rowMaterialized = ew0.J(composer, rowModifier);
            rz.g.getClass();
            n00 nodeFactory = qz.b;
            // Each layout node follows the same order: start the node, create it with the factory
            // when inserting or reuse it otherwise, then set policy, locals, key hash and
            // modifier.
            composer.e0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.o0();
            }
            fk1.l(composer, qz.f, rowPolicy);
            fk1.l(composer, qz.e, rowLocals);
            Integer rowKeyHashBoxed = rowKeyHash;
            rc setKeyHash = qz.g;
            fk1.e(composer, rowKeyHashBoxed, setKeyHash);
            x6 applyKeyHash = qz.h;
            fk1.k(composer, applyKeyHash);
            rc setModifier = qz.d;
            fk1.l(composer, setModifier, rowMaterialized);
            uk0 clickAction = onClick;
            boolean clickChanged = composer.f(clickAction);
            Object remembered = composer.P();
            // The click wrapper is rebuilt only when onClick changes or nothing is remembered yet,
            // so recompositions reuse the same instance.
            if (clickChanged || remembered == uz.a) {
                remembered = new ne(clickAction, (byte) 1);
                composer.l0(remembered);
            }
            cl2.a(enabled, (wk0) remembered, null, false, null, composer, 0);
            gz0 weight = new gz0(1.0f, true);
            nx columnPolicy = lx.a(cl2.c, g5.Y, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            gm1 columnLocals = composer.l();
            ga1 columnMaterialized = ew0.J(composer, weight);
            composer.e0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.o0();
            }
            fk1.l(composer, qz.f, columnPolicy);
            fk1.l(composer, qz.e, columnLocals);
            sn.o(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
            fk1.l(composer, setModifier, columnMaterialized);
            mj headerAlignment = g5.W;
            cx1 headerPolicy = bx1.a(cl2.a, headerAlignment, composer, 48);
            int headerKeyHash = Long.hashCode(composer.T);
            gm1 headerLocals = composer.l();
            ga1 headerMaterialized = ew0.J(composer, da1.a);
            composer.e0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.o0();
            }
            fk1.l(composer, qz.f, headerPolicy);
            fk1.l(composer, qz.e, headerLocals);
            sn.o(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
            fk1.l(composer, setModifier, headerMaterialized);
            ga1 dotModifier = t52.g(da1.a, 10.0f);
            EventStatus status = item.j;
            boolean canceled = item.i;
            cx palette = xh2.a;
            // Only ordinals 0, 1 and 2 have a dot color; any other ordinal calls he0.m() and
            // returns null.
            int ordinal = status.ordinal();
            long dotColor;
            if (ordinal == 0) {
                dotColor = jk.d;
            } else {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        he0.m();
                        return null;
                    }
                    dotColor = jk.f;
                } else {
                    dotColor = jk.e;
                }
            }
            fk.a(fs2.f(dotModifier, dotColor, yw1.a(5.0f)), composer, 0);
            vm1.b(composer, t52.k(da1.a, 8.0f));
            Number start = item.b;
            // A missing start shows "--:--" and a missing end shows "?", so a row with only a
            // start reads "<start>–?".
            String startText = start != null ? ew0.v(start.intValue()) : "--:--";
            Number end = item.c;
            String timeRange = sn.j(startText, "–", end != null ? ew0.v(end.intValue()) : "?");
            zj0 timeWeight = zj0.N;
            long timeSize = wo1.o(15);
            long timeColor;
            if (canceled) {
                // Each color branch opens its own group keyed by a0, and the shared p(false) after
                // the branch closes it.
                composer.a0(-961167605);
                timeColor = ku0.P(composer).s;
            } else {
                composer.a0(-961166076);
                timeColor = ku0.P(composer).q;
            }
            composer.p(false);
            yg2.b(timeRange, null, timeColor, timeSize, timeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            vm1.b(composer, t52.k(da1.a, 8.0f));
            long titleSize = wo1.o(12);
            zj0 textWeight = zj0.M;
            yg2.b(title, null, titleColor, titleSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            // Closes the header row, so the heading below starts on a new line of the column.
            composer.p(true);
            vm1.b(composer, t52.d(da1.a, 4.0f));
            // The prefix is added only for canceled events, in the language chosen by w71.P.
            String prefix = canceled ? w71.P(context, "Отменено: ", "Canceled: ") : "";
            String summary = item.e;
            String heading = prefix + summary;
            long headingSize = wo1.o(16);
            long headingColor;
            if (canceled) {
                composer.a0(1142782727);
                headingColor = ku0.P(composer).s;
            } else {
                composer.a0(1142784256);
                headingColor = ku0.P(composer).q;
            }
            composer.p(false);
            yg2.b(heading, null, headingColor, headingSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            vm1.b(composer, t52.d(da1.a, 2.0f));
            String dateText = item.a;
            // Every path below must reach exactly one composer.p(false) to close this group.
            composer.a0(1647358857);
            if (dateText == null) {
                composer.p(false);
                dateText = "—";
            } else {
                // The date is split on '-' into year, month and day and shown as "day month".
                List parts = g92.M(dateText, new String[]{"-"});
                // Text that does not split into three parts, or whose month or day does not parse,
                // is shown unchanged.
                if (parts.size() != 3) {
                    composer.p(false);
                } else {
                    Context localContext = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
                    List russianMonths = w71.G(new String[]{"янв", "фев", "мар", "апр", "мая", "июн", "июл", "авг", "сен", "окт", "ноя", "дек"});
                    List englishMonths = w71.G(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
                    Integer month = n92.v((String) parts.get(1));
                    if (month != null) {
                        int monthValue = month;
                        Integer day = n92.v((String) parts.get(2));
                        if (day != null) {
                            int dayValue = day;
                            localContext.getClass();
                            // A stored "app_language" wins. Without one, a Russian or Belarusian
                            // system language maps to "ru" and anything else maps to "en".
                            String language = localContext.getSharedPreferences("settings", 0).getString("app_language", null);
                            if (language == null) {
                                String systemLanguage = Locale.getDefault().getLanguage();
                                language = (lu0.s(systemLanguage, "ru") || lu0.s(systemLanguage, "be")) ? "ru" : "en";
                            }
                            // Only "en" selects English names; any other language gets Russian.
                            // monthValue - 1 is bounded to 0..11, so "2024-03-07" gives index 2
                            // and reads "7 Mar" in English.
                            dateText = dayValue + " " + ((language.equals("en") ? englishMonths : russianMonths).get(vm1.h(monthValue - 1, 0, 11)));
                            composer.p(false);
                        } else {
                            composer.p(false);
                        }
                    } else {
                        composer.p(false);
                    }
                }
            }
            String extra = item.g;
            // The extra text is appended after " · " only when present, e.g. "7 Mar · Hall".
            String details = dateText.concat(extra != null ? " · ".concat(extra) : "");
            long detailsSize = wo1.o(13);
            yg2.b(details, null, ku0.P(composer).s, detailsSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // The tags line appears only for a non-empty collection, joined with ", ".
            if (!tags.isEmpty()) {
                composer.a0(1066926040);
                String joinedTags = sw.d0(tags, ", ", null, null, null, 62);
                long tagsSize = wo1.o(13);
                yg2.b(joinedTags, null, ku0.P(composer).s, tagsSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            } else {
                // The empty branch still opens a group so that p(false) closes one on both paths.
                composer.a0(1057816907);
            }
            composer.p(false);
            String link = item.h;
            if (link != null) {
                composer.a0(1067216417);
                cx1 linkPolicy = bx1.a(cl2.a, headerAlignment, composer, 48);
                int linkKeyHash = Long.hashCode(composer.T);
                gm1 linkLocals = composer.l();
                ga1 linkMaterialized = ew0.J(composer, da1.a);
                composer.e0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.o0();
                }
                fk1.l(composer, qz.f, linkPolicy);
                fk1.l(composer, qz.e, linkLocals);
                sn.o(linkKeyHash, composer, setKeyHash, composer, applyKeyHash);
                fk1.l(composer, setModifier, linkMaterialized);
                // The link icon is built once and cached.
                lq0 linkIcon = hs1.p;
                // The first row to render builds the 24×24 path, and later rows reuse hs1.p.
                if (linkIcon == null) {
                    kq0 iconBuilder = new kq0("Filled.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillDefault = rn2.a;
                    w72 fill = new w72(yw.b);
                    cl1 path = new cl1();
                    path.j(3.9f, 12.0f);
                    path.d(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                    path.g(4.0f);
                    path.h(11.0f, 7.0f);
                    path.h(7.0f, 7.0f);
                    path.d(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                    path.k(2.24f, 5.0f, 5.0f, 5.0f);
                    path.g(4.0f);
                    path.m(-1.9f);
                    path.h(7.0f, 15.1f);
                    path.d(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f);
                    path.a();
                    path.j(8.0f, 13.0f);
                    path.g(8.0f);
                    path.m(-2.0f);
                    path.h(8.0f, 11.0f);
                    path.m(2.0f);
                    path.a();
                    path.j(17.0f, 7.0f);
                    path.g(-4.0f);
                    path.m(1.9f);
                    path.g(4.0f);
                    path.d(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                    path.k(-1.39f, 3.1f, -3.1f, 3.1f);
                    path.g(-4.0f);
                    path.h(13.0f, 17.0f);
                    path.g(4.0f);
                    path.d(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                    path.k(-2.24f, -5.0f, -5.0f, -5.0f);
                    path.a();
                    kq0.a(iconBuilder, path.a, fill);
                    linkIcon = iconBuilder.b();
                    hs1.p = linkIcon;
                }
                pp0.a(linkIcon, null, t52.g(da1.a, 14.0f), ku0.P(composer).a, composer, 432, 0);
                vm1.b(composer, t52.k(da1.a, 4.0f));
                long linkSize = wo1.o(12);
                yg2.b(link, null, ku0.P(composer).a, linkSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245738);
                composer.p(true);
            } else {
                // Same placeholder group as the empty-tags branch, closed by the p(false) below.
                composer.a0(1057816907);
            }
            composer.p(false);
            // These close the column and then the outer row, in the reverse order they were
            // opened.
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        return am2.a;
    }
}
