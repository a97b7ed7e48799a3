/*
 * Copies the current text selection to the clipboard and can then collapse the selection to its
 * end. Every read and write goes through the SelectionController: it supplies the value, the
 * visual transformation and the clipboard, and it receives the new value and the handle state.
 */
package unnamed

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation

class CopySelectionJob(
    private val source: SelectionController,
    private val cancelSelection: Boolean
) {
    fun run() {
        var selectedText: AnnotatedString? = null
        // Text is taken only when the selection is non-empty and the transformation is not a password's.
        if (!TextRanges.isCollapsed(source.currentValue().selection) && source.transformation !is PasswordVisualTransformation) {
            selectedText = TraceUtils.selectedText(source.currentValue())
            // The text was captured above, so collapsing the selection here does not change what
            // is copied.
            if (cancelSelection) {
                // Collapse the selection to its end
                val end = TextRanges.end(source.currentValue().selection)
                // The text is kept and the cursor is put at the selection's end, so a selection of
                // 3..8 becomes 8..8.
                val newValue = SelectionController.createValue(source.currentValue().text, TextRange(end, end))
                source.onValueChange(newValue)
                // The handles are hidden together with the collapse, so none are left showing over
                // an empty selection.
                source.setHandleState(HandleMode.None)
            }
        }

        selectedText?.let {
            val clipboard = source.clipboard
            // Without a clipboard, the selection may still collapse but nothing is copied.
            if (clipboard != null) {
                val clip: ClipEntry = toClipEntry(it)
                clipboard.setPrimaryClip(clip)
            }
        }
    }
}
