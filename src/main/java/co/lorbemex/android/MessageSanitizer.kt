package co.lorbemex.android

/**
 * Turns chat text into safe HTML for MarkdownTextView: markup characters are escaped, then the
 * markdown of agent messages (bold, italic, strikethrough, code, links, bullet and numbered lists)
 * becomes tags and line breaks become <br>. Text with none of them comes back unchanged.
 */
internal object MessageSanitizer {

    private val BULLET = Regex("^\\s*[-*+]\\s+(.*)$")
    private val NUMBERED = Regex("^\\s*\\d+[.)]\\s+(.*)$")
    private val INLINE = listOf(
        Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)") to "<a href=\"$2\">$1</a>",
        Regex("`([^`]+)`") to "<tt>$1</tt>",
        Regex("(\\*\\*|__)(?=\\S)(.+?)(?<=\\S)\\1") to "<b>$2</b>",
        Regex("(?<![\\w*])([*_])(?=\\S)(.+?)(?<=\\S)\\1(?![\\w*])") to "<i>$2</i>",
        Regex("~~(?=\\S)(.+?)(?<=\\S)~~") to "<s>$1</s>"
    )

    fun sanitize(text: String): String {
        val escaped = text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
        val html = StringBuilder()
        var openList: String? = null
        for (line in escaped.split(Regex("\r?\n"))) {
            val item = BULLET.find(line) ?: NUMBERED.find(line)
            val list = when {
                item == null -> null
                BULLET.matches(line) -> "ul"
                else -> "ol"
            }
            if (openList != null && list != openList) html.append("</$openList>")
            else if (openList == null && html.isNotEmpty() && list == null) html.append("<br>")
            if (list != null && list != openList) html.append("<$list>")
            openList = list
            html.append(if (item != null) "<li>${inline(item.groupValues[1])}</li>" else inline(line))
        }
        if (openList != null) html.append("</$openList>")
        return html.toString()
    }

    private fun inline(line: String): String =
        INLINE.fold(line) { result, (pattern, replacement) -> pattern.replace(result, replacement) }
}
