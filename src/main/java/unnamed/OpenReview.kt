/*
 * Prepares the review of a scan. It resolves the day's scan session, loads that session's stored
 * cards and the calendar's key-to-event map on Dispatchers.IO, and then classifies each recognized
 * card as SAME, CHANGED or NEW against the stored ones. The results go into the caller's Compose
 * states, which the review screen reads. Only after that does it navigate to "confirm" and show a
 * snackbar. Because it suspends, callers run it in a coroutine launched on their own scope.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity
import ru.fatcatss.meetscan.data.AppDatabase

internal suspend fun openReview(
    result: ScanResult,
    cards: List<EventSpec>,
    snackbar: SnackbarHostState,
    aiRecognition: Boolean,
    context: Context,
    fallbackMessage: String,
    database: AppDatabase,
    events: CalendarEvents,
    reviewCardsState: MutableState<List<EventSpec>>,
    storedCardsState: MutableState<List<StoredCard>>,
    sessionIdState: MutableState<Long>,
    mappingState: MutableState<Map<String, Long>>,
    selectedState: MutableState<Set<Int>>,
    diffState: MutableState<List<CardDiff>>,
    backStack: MutableState<List<String>>
) {
    // The session id must be resolved first, since stored cards are loaded by it.
    val sessionId = withContext(Dispatchers.IO) {
        findOrCreateSession(database, result)
    }
    val existing = withContext(Dispatchers.IO) {
        loadStoredCards(database, sessionId)
    }
    val mapping = withContext(Dispatchers.IO) {
        fetchMappings(events)
    }

    // Lookups here use cardKey(card), so a stored card is found only when its key has that form.
    // If several stored cards share a key, the last one wins.
    val byKey = existing.associateBy { it.key }
    // If stored cards share a title and start, only the last one is kept here.
    val byTitleAndStart = existing.associateBy { compositeKey(it.title, it.start) }

    // Match every recognized card against the stored ones, first by key, then by title and start
    val matched = LinkedHashSet<StoredCard>()
    // Diffs keep the order of result.meetings, so a diff's index is the same index that the
    // selection and the review rows use.
    val diffs = result.meetings.map { card ->
        val stored = byKey[cardKey(card)]
        if (stored != null) {
            matched.add(stored)
            // Participants are compared as the list joined with ", ", so order and spacing must
            // match the stored string.
            if (stored.details == card.details &&
                stored.participants == card.participants.joinToString(", ") &&
                stored.notes == card.notes &&
                stored.reminder == card.reminder
            ) {
                // card.reminder is always null, so SAME also needs a stored reminder of null. The
                // event id comes from the stored card's key and is null when the calendar has no
                // event for it.
                CardDiff(card, mapping[stored.key], DiffStatus.SAME)
            } else {
                CardDiff(card, mapping[stored.key], DiffStatus.CHANGED)
            }
        } else if (byTitleAndStart.containsKey(compositeKey(card.title, card.startMinutes))) {
            // A match by title and start always counts as CHANGED, even when every field is equal.
            val other = byTitleAndStart[compositeKey(card.title, card.startMinutes)]!!
            matched.add(other)
            // Example: a stored "Sync" at start 600 on another day misses byKey but is found as
            // "Sync|600". Its event id is then looked up by that stored card's key.
            CardDiff(card, mapping[other.key], DiffStatus.CHANGED)
        } else {
            // NEW cards look up the mapping by their own key, which may give null.
            CardDiff(card, mapping[cardKey(card)], DiffStatus.NEW)
        }
    }

    // Stored cards matched by neither rule end up here.
    val deletedList = existing.filter { it !in matched }

    // RecognizeWithAiAction passes merged.meetings both as result.meetings and as cards, so the
    // review cards and the diff indices line up.
    reviewCardsState.value = cards
    storedCardsState.value = existing
    sessionIdState.value = sessionId
    mappingState.value = mapping
    // Both CHANGED and NEW count, as indices in result.meetings order.
    selectedState.value = diffs
        .mapIndexedNotNull { index, diff -> if (diff.status != DiffStatus.SAME) index else null }
        .toSet()
    diffState.value = diffs
    // Any screens that were open before are dropped, so the stack holds only calendar and capture
    // when confirm is added.
    backStack.value = listOf("calendar", "capture")
    // backStack is set above because navigateTo adds to it.
    MainActivity.navigateTo(backStack, "confirm")

    // showSnackbar suspends until the snackbar is dismissed or times out, so openReview returns
    // only after the message has gone.
    snackbar.showSnackbar(
        if (aiRecognition) {
            context.localized(
                "ИИ-распознавание: проверьте карточки.",
                "AI recognition: review the cards."
            )
        } else {
            fallbackMessage
        }
    )
}
