/*
 * Renders the inside of a button row for one of 29 fixed labels, chosen once by the caseId given
 * at construction. invoke takes the three raw Function3 arguments: a RowScope, a Composer and a
 * boxed flag int. Each branch unpacks them the same way and asks the composer whether to run. It
 * then either emits Material3 text (case 0 also emits a camera icon and a spacer, and case 18
 * emits a delete icon) or calls skipToGroupEnd. Each label is looked up through
 * CameraUtils.localized with the held Context on every run. The only state shared between
 * instances is the delete vector cached in IconCache, which case 18 builds on first use.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;
import kotlin.jvm.functions.Function3;

// Renders the label content of one of the app's buttons, chosen by caseId.
public final class ActionButtonContent implements Function3 {
   /**
    * Selects which branch of invoke runs. It is final, so one instance renders the same label
    * every time. Values 0 to 27 each have their own case. Any other byte, including a negative one
    * such as -1 or a value such as 28, falls through to the default "Clear" branch.
    */
   public final byte caseId;
   /**
    * Handed to CameraUtils.localized in every branch and to nothing else in this class. The
    * constructor stores it without a null check, so a null context is not noticed until a label is
    * looked up during invoke.
    */
   public final Context context;

   /**
    * The context is held for as long as the instance lives and is passed to every localized
    * call. Note the parameter order: context first, then the id, the reverse of the field order.
    */
   public ActionButtonContent(Context context, byte caseId) {
      // Both values are stored as given and nothing is checked. An out-of-range caseId is not
      // rejected here; it later renders through the default branch.
      this.caseId = caseId;
      this.context = context;
   }

   /**
    * Implements the untyped Function3 contract. Every branch repeats the same unpacking and the
    * same shouldExecute test, so a new case has to follow the same three casts. Each branch
    * returns Unit.INSTANCE whether it drew or skipped, so the caller never gets any other result.
    */
   @Override
   public final Object invoke(Object obj, Object obj2, Object obj3) {
      // The single value returned by every branch, on both the draw path and the skip path.
      Unit unit = Unit.INSTANCE;
      // Local copy of the field, read once per call, so every branch passes the same Context to
      // localized.
      Context context = this.context;
      // Several ids render the same text. "Cancel" appears for 5, 8, 13, 16 and 27, "Got it" for
      // 10 and 14, and "Save" for 6 and 17, where case 17 also sets a 16 sp size. Each of these
      // cases is a separate copy, so editing one does not change its twins.
      switch (this.caseId) {
         case 0: {
            // obj must be a RowScope and obj2 a Composer, or the cast throws
            // ClassCastException. obj3 must be a non-null Integer: a null throws
            // NullPointerException when it is unboxed on the line after next.
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            // Casting null to RowScope succeeds, so this getClass call is where a null obj fails,
            // with a NullPointerException. No branch uses the scope in any other way.
            contentScope.getClass();
            // changed is the flag int passed in obj3. The first argument is false only when bit 16
            // is set and bit 0 is clear. For example, changed = 16 or 18 gives 16 after masking, so
            // the result is false. changed = 0, 1 or 17 gives true. Every case uses this same test,
            // and only its true branch draws anything; composer.skipToGroupEnd() is called instead
            // when it is false.
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // The icon comes from CameraUtils.cameraIcon() on each run; nothing in this class
               // caches it, unlike the delete vector in case 18. The fourth argument is 0L here,
               // whereas case 18 passes the LocalContentColor value in that position.
               Material3.icon(CameraUtils.cameraIcon(), null, null, 0L, composer, 48, 12);
               // Places a spacer built with Modifiers.height(Modifier.Companion, 8.0F) between the
               // icon and the label. The three are emitted in this order: icon, spacer, text.
               Foundation.spacer(composer, Modifiers.height(Modifier.Companion, 8.0F));
               // localized takes the Russian text before the English text. Every case keeps
               // that order, so the two languages stay matched.
               Material3.text(
                  CameraUtils.localized(context, "Сделать снимок", "Take a photo"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               // Taken when shouldExecute returns false, for example with changed = 16. Nothing is
               // emitted; the composer skips to the end of the current group instead.
               composer.skipToGroupEnd();
            }

            // Reached after either branch, so a skipped run still returns Unit.INSTANCE.
            return unit;
         }
         // Cases 1 and 2 differ only in their text: "+ Add a meeting manually" against "+ Add a
         // meeting". Both pass 0L and null for every style argument.
         case 1: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            // The second argument is changed & 1, so it is only ever 0 or 1. For example, changed
            // = 17 gives 1 and changed = 16 gives 0.
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "+ Добавить встречу вручную", "+ Add a meeting manually"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Same call shape as case 1 with the shorter text. The leading "+ " sits inside both
         // localized strings, so each language carries its own plus sign.
         case 2: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "+ Добавить встречу", "+ Add a meeting"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch for the "Grant" label, with every style argument left at 0L or null.
         case 3: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Разрешить", "Grant"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 4: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // Unlike the plain cases, this call passes TextUnitKt.getSp(14) as the fourth
               // argument. With it, the seventeenth argument is 24576 instead of 0, and the last
               // is 262126, which is 16 less than the 262142 used where no size is passed. Cases
               // 17 and 22 show the same pairing with 16 and 13 sp.
               Material3.text(
                  CameraUtils.localized(
                     context, "Не то распозналось? Распознать через ИИ", "Wrong result? Recognize with AI"
                  ),
                  null,
                  0L,
                  TextUnitKt.getSp(14),
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  24576,
                  0,
                  262126
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // "Cancel" label, the same call as cases 8, 13, 16 and 27.
         case 5: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Отмена", "Cancel"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // "Save" at the default size; case 17 renders the same text at 16 sp.
         case 6: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Сохранить", "Save"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "New scan" label.
         case 7: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Новый снимок", "New scan"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Another "Cancel" copy, identical to case 5.
         case 8: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Отмена", "Cancel"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "OK" label.
         case 9: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Ок", "OK"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // "Got it" label, the same call as case 14.
         case 10: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Понятно", "Got it"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Turn on" label.
         case 11: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Включить", "Turn on"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Agree" label.
         case 12: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Согласен", "Agree"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Another "Cancel" copy with the default arguments.
         case 13: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Отмена", "Cancel"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Second "Got it" copy, matching case 10.
         case 14: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Понятно", "Got it"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 15: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // Reads LocalContentColor through the composer and passes its value as the third
               // argument. The cast to ColorValue throws ClassCastException if that local holds
               // another type. The last argument here is 262138, which is 4 less than 262142, and
               // the seventeenth stays 0 because no size is given.
               Material3.text(
                  CameraUtils.localized(context, "Удалить", "Delete"),
                  null,
                  ((ColorValue) composer.consume(LocalColors.LocalContentColor)).value,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262138
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Another "Cancel" copy with the default arguments.
         case 16: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Отмена", "Cancel"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 17: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // Same text as case 6, but with TextUnitKt.getSp(16) as the fourth argument. It
               // pairs 24576 and 262126 with the size, just as case 4 does.
               Material3.text(
                  CameraUtils.localized(context, "Сохранить", "Save"),
                  null,
                  0L,
                  TextUnitKt.getSp(16),
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  24576,
                  0,
                  262126
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Emits a delete icon and then the text at 15 sp, and both receive the same
         // LocalContentColor value. The text call's last argument is 262122, which is 20 less than
         // 262142, the sum of the 16 seen with a size and the 4 seen with a color.
         case 18: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // The "Filled.Delete" vector is built once and then cached
               if (IconCache.delete == null) {
                  // Named "Filled.Delete", with 24.0F given for all four size arguments. The
                  // values 0L, 0, false and 96 are passed through unchanged.
                  VectorBuilder builder = new VectorBuilder("Filled.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  // The path is filled with Colors.BLACK through this brush. The color handed to
                  // Material3.icon below is a separate argument.
                  SolidBrush brush = new SolidBrush(Colors.BLACK);
                  PathBuilder path = new PathBuilder();
                  // Body outline starting at (6, 19). The relative curve ends at (8, 21), the
                  // horizontal step of 8 reaches (16, 21), and the second curve ends at (18, 19).
                  path.moveTo(6.0F, 19.0F);
                  path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                  path.horizontalLineToRelative(8.0F);
                  path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                  // A vertical line to absolute y = 7, which moves the pen from (18, 19) to (18,
                  // 7). It is built as a node object and appended to the list directly, not
                  // through a PathBuilder method.
                  PathNode bodyNode = new VerticalTo(7.0F);
                  // The cast throws ClassCastException if getNodes returns a List that is not an
                  // ArrayList. This same list object receives both VerticalTo nodes and is later
                  // passed to addPath.
                  ArrayList nodes = (ArrayList) path.getNodes();
                  nodes.add(bodyNode);
                  // Goes from (18, 7) across to x = 6, then 12 down to y = 19, which is the
                  // starting point. The close therefore seals the body at (6, 19).
                  path.horizontalLineTo(6.0F);
                  path.verticalLineToRelative(12.0F);
                  path.close();
                  // Lid outline: from (19, 4) left 3.5 to (15.5, 4), diagonally to (14.5, 3), left
                  // 5 to (9.5, 3), diagonally back to (8.5, 4), and then to absolute x = 5.
                  path.moveTo(19.0F, 4.0F);
                  path.horizontalLineToRelative(-3.5F);
                  path.lineToRelative(-1.0F, -1.0F);
                  path.horizontalLineToRelative(-5.0F);
                  path.lineToRelative(-1.0F, 1.0F);
                  path.horizontalLineTo(5.0F);
                  // Down 2 to (5, 6), then right 14 to (19, 6), which gives a lid 2 units tall
                  // spanning x = 5 to 19.
                  path.verticalLineToRelative(2.0F);
                  path.horizontalLineToRelative(14.0F);
                  // Returns from (19, 6) to y = 4, the lid's starting corner, before the close.
                  PathNode lidNode = new VerticalTo(4.0F);
                  nodes.add(lidNode);
                  path.close();
                  // Adds the collected nodes, including both appended VerticalTo entries, to the
                  // builder as one path filled by the black brush.
                  VectorBuilder.addPath(builder, nodes, brush);
                  // Stored in the static IconCache.delete, so every later case-18 run, from any
                  // instance, skips the build above and reuses this vector.
                  IconCache.delete = builder.build();
               }

               // Read back from the cache on both the first run and later runs, so the icon call
               // always uses the stored vector.
               ImageVector icon = IconCache.delete;
               CompositionLocal colorKey = LocalColors.LocalContentColor;
               // The icon receives the current LocalContentColor value. The same key is consumed
               // again for the text, so the icon and the label get the same color within one run.
               // The trailing 4 differs from the 12 that case 0 passes.
               Material3.icon(icon, null, null, ((ColorValue)composer.consume(colorKey)).value, composer, 48, 4);
               // The two leading spaces keep the label apart from the icon drawn just before it.
               // Unlike the other cases, this label goes through String.concat, which throws a
               // NullPointerException if localized returns null.
               Material3.text(
                  "  "
                     .concat(CameraUtils.localized(context, "Удалить встречу", "Delete meeting")),
                  null,
                  ((ColorValue)composer.consume(colorKey)).value,
                  TextUnitKt.getSp(15),
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  24576,
                  0,
                  262122
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Apply key" label.
         case 19: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Применить ключ", "Apply key"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Get the code" label.
         case 20: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Получить код", "Get the code"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Sign in" label.
         case 21: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Войти", "Sign in"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 22: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // Passes TextUnitKt.getSp(13), the smallest size in this class, with the same 24576
               // and 262126 pairing as cases 4 and 17.
               Material3.text(
                  CameraUtils.localized(context, "Изменить e-mail", "Change e-mail"),
                  null,
                  0L,
                  TextUnitKt.getSp(13),
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  24576,
                  0,
                  262126
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Sign out" label.
         case 23: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Выйти из аккаунта", "Sign out"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Plain default-styled text, unlike case 18, which adds an icon and a color for its own
         // delete label.
         case 24: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Удалить все мои события", "Delete all my events"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "About" label.
         case 25: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "О программе", "About"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Text-only branch with the "Close" label.
         case 26: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Закрыть", "Close"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Last "Cancel" copy among the numbered cases.
         case 27: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               Material3.text(
                  CameraUtils.localized(context, "Отмена", "Cancel"),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262142
               );
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         // Runs for every caseId outside 0 to 27, including all negative bytes, so the "Clear"
         // label is what an unknown id renders.
         default: {
            RowScope contentScope = (RowScope)obj;
            Composer composer = (Composer)obj2;
            int changed = (Integer)obj3;
            contentScope.getClass();
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               // Like case 15, this passes the LocalContentColor value as the third argument and
               // 262138 as the last. A non-ColorValue local throws ClassCastException here too.
               Material3.text(
                  CameraUtils.localized(context, "Очистить", "Clear"),
                  null,
                  ((ColorValue) composer.consume(LocalColors.LocalContentColor)).value,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  composer,
                  0,
                  0,
                  262138
               );
            } else {
               composer.skipToGroupEnd();
            }

            // Returns Unit.INSTANCE like every other branch, so no caseId value is rejected by
            // invoke.
            return unit;
         }
      }
   }
}
