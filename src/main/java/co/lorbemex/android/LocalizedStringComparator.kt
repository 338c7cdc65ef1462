/*
 * Orders language codes by their display names in the fragment's codeToNameMap, using the given
 * Collator, so sorting follows the localized names rather than the codes.
 */
package co.lorbemex.android

import java.text.Collator

internal class LocalizedStringComparator(
    private val owner: LanguageSelectionFragment,
    private val collator: Collator
) : (String, String) -> Int {
    override fun invoke(o1: String, o2: String): Int {
        return collator.compare(owner.codeToNameMap[o1], owner.codeToNameMap[o2])
    }
}
