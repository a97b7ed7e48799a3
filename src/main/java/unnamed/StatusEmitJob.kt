package unnamed

class StatusEmitJob(
    private val source: EventsWorker,
    private val notify: Boolean
) {
    fun run() {
        var raw: AnnotatedText? = null
        // Text is taken only when the selection is non-empty and the transformation is not Closed.
        if (!ColorUtils.isCollapsed(source.currentValue().selection) && source.transformation !is Closed) {
            raw = TraceUtils.selectedText(source.currentValue())
            // The text was captured above, so collapsing the selection here does not change what
            // is copied.
            if (notify) {
                // Collapse the selection to its end
                val end = ColorUtils.end(source.currentValue().selection)
                val newValue = EventsWorker.withSelection(source.currentValue().text, TextRanges.create(end, end))
                source.valueCallback.call(newValue)
                source.setHandleState(HandleVisibility.None)
            }
        }

        raw?.let {
            val clipboard = source.clipboard
            // Without a clipboard, the selection may still collapse but nothing is copied.
            if (clipboard != null) {
                val clip: ClipContent = toClipEntry(it)
                clipboard.setContent(clip)
            }
        }
    }
}
