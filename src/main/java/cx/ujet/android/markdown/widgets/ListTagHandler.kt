package cx.ujet.android.markdown.widgets

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the list tags that Html leaves to its caller: a list starts on a new line, and each item
 * gets a bullet or, in an ordered list, its number.
 */
class ListTagHandler : Html.TagHandler {
    // One entry per open list: the items seen so far in an ordered list, -1 for an unordered one.
    private val lists = ArrayDeque<Int>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "ul", "ol" -> {
                if (opening) lists.addLast(if (tag.equals("ol", true)) 0 else -1) else lists.removeLastOrNull()
                newLine(output)
            }
            "li" -> if (opening) {
                newLine(output)
                val count = lists.removeLastOrNull() ?: -1
                lists.addLast(if (count >= 0) count + 1 else count)
                output.append(if (count >= 0) "${count + 1}. " else "\u2022 ")
            }
        }
    }

    private fun newLine(output: Editable) {
        if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
    }
}
