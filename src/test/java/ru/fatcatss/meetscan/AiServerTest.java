/*
 * Tests the AI recognition path through the whole activity and then by calling ServerClient
 * directly, plus the e-mail sign-in on the settings screen. Each quota test uses a new random
 * device id, so its counts are not shared with other tests. The remaining-quota callback collects
 * each value the server reports, which lets a test trace the count down across calls.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.TextActionsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ScanResult;
import unnamed.ServerClient;
import unnamed.SettingsStore;

/** The app's AI server (its daily quota) and the e-mail login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiServerTest extends AppTest {
    @Test
    public void withTheAiOnAScanGoesThroughTheAppServerAndCountsTheQuota() throws Exception {
        // The AI setting is switched on before the activity is built, so the screen opens with it
        // already on.
        SettingsStore.DEFAULT.setEnabled(app, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);
        recognize(activity, SettingsTest.list());
        waitForText("Added 2 meetings");
        assertTrue(activity.getScanLog().contains("+ модель ответила: standin-ocr"));
        // The log lines are matched word for word, Russian text included, so any change to their
        // wording breaks this test.
        assertTrue(activity.getScanLog().contains("+ кадр 1: ИИ вернул встреч: 2 · квота на сегодня: 2"));
        // What the capture screen's "AI shots left today" reads.
        assertEquals(2, MainActivity.getRemainingAiQuota(app.getSharedPreferences("settings", 0)));
    }

    @Test
    public void pastTheDailyQuotaTheServerRefusesWithItsMessage() throws Exception {
        String device = UUID.randomUUID().toString();
        List<Integer> quota = new ArrayList<>();
        // Three calls use up the quota and report 2, 1 and 0 left. The fourth is refused, but its
        // callback has already reported 0, so the list ends 2, 1, 0, 0.
        for (int i = 0; i < 3; i++) recognize(device, quota);
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> recognize(device, quota));
        assertEquals("Дневная квота ИИ исчерпана — попробуйте через час", refused.getMessage());
        assertEquals(List.of(2, 1, 0, 0), quota);
    }

    private ScanResult recognize(String device, List<Integer> quota) throws Exception {
        // runBlocking on the IO dispatcher calls the suspend recognize from Java by passing the
        // continuation by hand. The Kotlin function types need Unit.INSTANCE as the lambdas'
        // return value.
        return (ScanResult) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> ServerClient.INSTANCE.recognize(SettingsTest.list(), device,
                left -> { quota.add(left); return Unit.INSTANCE; }, model -> Unit.INSTANCE, null, continuation));
    }

    private void type(String label, String text) {
        // Picks the first node that accepts text and contains the label as a case-sensitive
        // substring, then replaces its whole content.
        TextActionsKt.performTextReplacement(SelectorsKt.onFirst(compose.onAllNodes(
                FiltersKt.hasSetTextAction().and(FiltersKt.hasText(label, true, false)), false)), text);
    }

    @Test
    public void theEmailLoginKeepsTheTokensOnlyForTheRightCode() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.navigateTo(activity.getBackStack(), "settings");
        compose.waitForIdle();
        // The app trims the spaces around the address, as the stored e-mail checked below shows.
        type("E-mail", " login.user@example.com ");
        Start.tap(FindersKt.onNodeWithText(compose, "Get the code", false, false, false));
        type("Code from the e-mail", "111111");
        Start.tap(FindersKt.onNodeWithText(compose, "Sign in", false, false, false));
        // A wrong code must leave the access token empty.
        waitForText("The code did not match.");
        SharedPreferences auth = SettingsStore.AUTH.getPreferences(app);
        assertEquals("", auth.getString("access", ""));
        // 123456 is the code that signs in here, after which the e-mail and a non-empty access
        // token are stored.
        type("Code from the e-mail", "123456");
        Start.tap(FindersKt.onNodeWithText(compose, "Sign in", false, false, false));
        waitForText("Sign out");
        assertEquals("login.user@example.com", auth.getString("email", ""));
        assertTrue(!auth.getString("access", "").isEmpty());
        Start.tap(FindersKt.onNodeWithText(compose, "Sign out", false, false, false));
        waitForText("Get the code");
        assertEquals("", auth.getString("access", ""));
    }
}
