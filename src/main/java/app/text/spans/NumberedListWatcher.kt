package app.text.spans

import android.text.Editable
import app.text.numbering.NumberSpan
import app.text.watchers.BaseSpanWatcher

class NumberedListWatcher : BaseSpanWatcher() {

    /**
     * The next number for a new line. It starts at 1, only increases, and is never reduced when
     * lines are removed.
     */
    private var currentIndex: Int = 1

    /**
     * Only the first numbered-list span is replaced, by a NumberSpan labelled with its number plus
     * a dot, such as "3.".
     */
    override fun onTextChanged(text: Editable, atPosition: Int) {
        removeStaleSpans(text)

        // just get the first numbered list span
        val numberedListSpan =
            text.getSpans(0, text.length, NumberedListSpan::class.java).firstOrNull()
                ?: return

        // now replace current span with number on
        replaceSpan(
            text = text,
            oldSpan = numberedListSpan,
            newSpan = NumberSpan(50, atPosition, "${numberedListSpan.label}.")
        )
    }

    override fun onLineAdded(text: Editable) {
        removeStaleSpans(text)

        // now add numbered list span
        addSpan(text, NumberedListSpan(currentIndex))

        currentIndex += 1
    }
}
