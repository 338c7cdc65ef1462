package co.lorbemex.android

/**
 * Makes chat text safe to render as HTML: markup characters are escaped and line breaks become
 * <br>. Text with none of them comes back unchanged.
 */
internal object MessageSanitizer {

    fun sanitize(text: String): String {
        return text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\r\n", "<br>")
            .replace("\n", "<br>")
    }
}
