package co.lorbemex.android

/**
 * A menu as a row of the picker: its name, empty when it has none.
 */
class MenuItemRow(name: String?) {
    val name: String = name ?: ""
}
