/*
 * Calls CompletionParser's two stages directly. parse reads the provider's reply envelope, and
 * toScanResult turns the model's answer text into a ScanResult of EventSpec meetings and
 * unrecognized strings. The Russian messages and keys are matched exactly as written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

/** The reading of a provider's chat-completions reply: its error paths, and the rules for the fields the model may leave out. */
public class CompletionParserTest {
    @Test
    public void aReplyWithoutAMessageOrAnAnswerWithoutJsonIsRefused() {
        // Empty choices fail in the parser's own check, while a body that is not JSON at all fails
        // inside org.json first.
        assertEquals("Ответ модели без choices[0].message",
                assertThrows(IllegalStateException.class, () -> CompletionParser.parse("{\"choices\":[]}")).getMessage());
        assertThrows(org.json.JSONException.class, () -> CompletionParser.parse("<html>Bad gateway</html>"));
        assertEquals("Модель не вернула JSON",
                assertThrows(IllegalStateException.class, () -> CompletionParser.toScanResult("Встреч на фото нет.")).getMessage());
    }

    @Test
    public void fencedAnswersKeepOnlyUsableMeetings() {
        // Worked case: "2026-02-30" is no real date, so the date is null. "9.30" gives 9*60+30 =
        // 570. The "Отменено: " prefix is cut from the title and sets canceled. "низкая" maps to
        // LOW. The entry without a title is dropped. Retro keeps its place with a null start from
        // "25:00", and the null in не_распознано is skipped.
        String answer = "```json\n{\"встречи\": [{\"дата\": \"2026-02-30\", \"начало\": \"9.30\", \"конец\": null, \"название\": \"Отменено: Sync\","
                + " \"участники\": \"Ann, Bob\", \"уверенность\": \"низкая\"}, {\"название\": null, \"начало\": null},"
                + " {\"дата\": \"2026-12-15\", \"начало\": \"25:00\", \"название\": \"Retro\"}], \"не_распознано\": [\"lunch\", null]}\n```";
        ScanResult result = CompletionParser.toScanResult(answer);
        assertEquals(2, result.meetings.size());
        EventSpec sync = result.meetings.get(0);
        assertNull(sync.date);
        assertEquals(Integer.valueOf(570), sync.startMinutes);
        assertNull(sync.endMinutes);
        assertEquals("Sync", sync.title);
        assertTrue(sync.canceled);
        assertEquals(List.of("Ann", "Bob"), sync.participants);
        assertEquals(Priority.LOW, sync.priority);
        assertNull(result.meetings.get(1).startMinutes);
        assertEquals(List.of("lunch"), result.unrecognized);
    }
}
