/*
 * Exercises the settings screen's own-key providers: a key is applied through the UI, then the
 * list screenshot is recognized through the chosen provider. Other cases check that a rejected key
 * falls back to the offline engine with the provider's message in the log, and that a blank key
 * leaves own-key off. The token cache is checked by calling ProviderCatalog.recognize directly and
 * editing the static UiUtils token and expiry fields, which persist between tests, so tests that
 * rely on them reset them first. The last test fills the app calendar and empties it through
 * "Delete all my events". list() is shared with ReviewTest.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.TextActionsKt;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.CalendarEvents;
import unnamed.EventSpec;
import unnamed.Priority;
import unnamed.ProviderCatalog;
import unnamed.ScanResult;
import unnamed.StartTimeSource;
import unnamed.UiUtils;

/** Settings: the own key (GigaChat, OpenAI-style) and its recognition through the stand-in servers; "Delete all my events". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTest {
    /**
     * These keys are entered through the settings form by applyKey and passed directly to the
     * provider by gigaChat().
     */
    static final String GIGACHAT_KEY = "c3RhbmRpbi1jbGllbnQtaWQ6c3RhbmRpbi1jbGllbnQtc2VjcmV0";
    static final String OPENAI_KEY = "sk-standin-0123456789abcdef";

    /** A screenshot of a meetings list: the day, then one meeting a line. */
    static Bitmap list() {
        // 900 × 400 white bitmap with larger text (36) than the schedule, one meeting per line
        // below the date.
        Bitmap bitmap = Bitmap.createBitmap(900, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(36);
        canvas.drawText("15.12.2026", 20, 60, text);
        // One line gives a start and an end and the next gives only a start, so both forms are
        // read.
        canvas.drawText("10:00-10:30 Standup", 20, 140, text);
        canvas.drawText("13:00 Design review", 20, 220, text);
        return bitmap;
    }

    private MainActivity applyKey(String provider, String key) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);
        // navigateTo pushes the settings route directly instead of reaching it by taps.
        MainActivity.navigateTo(activity.getBackStack(), "settings");
        compose.waitForIdle();
        // Tapping the provider's name selects it before the key is typed into the field labelled
        // "Key".
        Start.tap(FindersKt.onNodeWithText(compose, provider, false, false, false));
        TextActionsKt.performTextReplacement(SelectorsKt.onFirst(compose.onAllNodes(
                FiltersKt.hasSetTextAction().and(FiltersKt.hasText("Key", true, false)), false)), key);
        Start.tap(FindersKt.onNodeWithText(compose, "Apply key", false, false, false));
        // Callers read the verified and own-key flags right away, so the UI has to be idle after
        // the apply.
        compose.waitForIdle();
        return activity;
    }

    @Test
    public void gigaChatKeyRecognizesTheListIntoTheCalendar() throws Exception {
        MainActivity activity = applyKey("GigaChat", GIGACHAT_KEY);
        assertTrue(activity.getOwnKeyVerified().getValue());
        recognize(activity, list());
        waitForText("Added 2 meetings");
        // The log line names the channel, the provider and the model.
        assertTrue(activity.getScanLog().contains("> канал: свой ключ · GigaChat · GigaChat-Max"));
        assertEquals(2, CalendarEvents.listEventRefs(events).size());
    }

    @Test
    public void openAiKeyRecognizesTheListIntoTheCalendar() throws Exception {
        MainActivity activity = applyKey("OpenAI", OPENAI_KEY);
        recognize(activity, list());
        waitForText("Added 2 meetings");
        assertTrue(activity.getScanLog().contains("+ кадр 1: провайдер вернул встреч: 2"));
    }

    @Test
    public void aRejectedKeyFallsBackToTheOfflineEngineWithTheProvidersMessage() throws Exception {
        // The cached token is static, and one left by an earlier test would skip authorization;
        // clearing it makes the bad key reach the provider and be refused.
        UiUtils.gigaChatToken = null;
        MainActivity activity = applyKey("GigaChat", "d3Jvbmc6a2V5");
        recognize(activity, list());
        // A non-null scan status means the scan has ended, with the fallback already in the log.
        waitUntil(() -> activity.getScanStatus().getValue() != null);
        assertTrue(activity.getScanLog().contains("! кадр 1: канал ИИ недоступен (GigaChat не принял ключ авторизации — проверьте ключ (Basic)) — офлайн-движок"));
    }

    @Test
    public void anEmptyKeyLeavesTheOwnKeyOff() {
        // A key of blanks counts as empty, so both the own-key switch and the verified flag stay
        // off.
        MainActivity activity = applyKey("OpenAI", "  ");
        assertTrue(!activity.getUseOwnKey().getValue() && !activity.getOwnKeyVerified().getValue());
    }

    private ScanResult gigaChat(String key) throws Exception {
        // Calls the provider by its id "gigachat" with the model "GigaChat-Max", without going
        // through the UI.
        return (ScanResult) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> ProviderCatalog.INSTANCE.recognize(list(), ProviderCatalog.byId("gigachat"), key, "GigaChat-Max", continuation));
    }

    /** The OAuth token is kept until a minute before it expires; a token the API rejects is dropped. */
    @Test
    public void theGigaChatTokenIsCachedUntilAMinuteBeforeExpiry() throws Exception {
        // With the cache empty, the first call has to fetch a new token.
        UiUtils.gigaChatToken = null;
        assertEquals(2, gigaChat(GIGACHAT_KEY).meetings.size());
        String first = UiUtils.gigaChatToken;
        gigaChat(GIGACHAT_KEY);
        // A second call within the token's lifetime reuses the cached string.
        assertEquals(first, UiUtils.gigaChatToken);
        // Thirty seconds left: a new token.
        UiUtils.gigaChatTokenExpiresAt -= 29 * 60_000 + 30_000;
        gigaChat(GIGACHAT_KEY);
        assertNotEquals(first, UiUtils.gigaChatToken);
        // A token the server no longer knows: the upload is refused and the cache emptied.
        UiUtils.gigaChatToken = "revoked";
        // An expiry of Long.MAX_VALUE makes the cache look valid, so the bad token is used for the
        // upload itself.
        UiUtils.gigaChatTokenExpiresAt = Long.MAX_VALUE;
        // The refusal comes up as an IllegalStateException carrying the provider's message.
        assertEquals("GigaChat отклонил токен при загрузке снимка", assertThrows(IllegalStateException.class, () -> gigaChat(GIGACHAT_KEY)).getMessage());
        assertNull(UiUtils.gigaChatToken);
    }

    @Test
    public void deleteAllMyEventsEmptiesTheAppCalendar() throws Exception {
        grant();
        // The calendar is created before the events are inserted into it, and before the activity
        // exists.
        long calendar = events.getOrCreateCalendarId();
        for (String title : List.of("Standup", "Review")) {
            // Both events fall on 2026-12-15 from minute 600 to 630, that is 10:00–10:30.
            events.insertEvent(new EventSpec("2026-12-15", 600, 630, StartTimeSource.EXPLICIT, null, List.of(), title, null, false, Priority.HIGH), calendar);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.navigateTo(activity.getBackStack(), "settings");
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithText(compose, "Delete all my events", false, false, false));
        // The snackbar count matches the two inserted events, and the store ends up empty.
        waitForText("Deleted 2 events");
        assertEquals(0, events.queryEventsBetween(0, Long.MAX_VALUE).size());
    }
}
