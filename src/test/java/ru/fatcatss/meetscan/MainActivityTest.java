/*
 * Checks where the activity starts and how Scan navigates, reading the back stack as a list of
 * route names. A fresh activity holds only the calendar route and shows the empty-calendar text.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FindersKt;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    @Test
    public void startsOnTheCalendarRoute() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("calendar"), activity.getBackStack().getValue());
        AssertionsKt.assertIsDisplayed(FindersKt.onNodeWithText(compose, "The meeting calendar is empty", false, false, false));
    }

    @Test
    public void scanLeadsToTheCaptureRoute() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Scan", false, false, false));
        // Scan pushes capture on top of calendar rather than replacing it.
        assertEquals(List.of("calendar", "capture"), activity.getBackStack().getValue());
    }
}
