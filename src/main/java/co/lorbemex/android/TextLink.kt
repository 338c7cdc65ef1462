package co.lorbemex.android

/**
 * A link found in a chat message's text: type 1 is a web URL, 2 an email address.
 */
class TextLink {
    var type: Int = 0
    var text: String = ""
}
