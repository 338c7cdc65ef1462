// Stand-in for Mapbox Search's SearchAddress: the parts of a found address and their formatting.
package com.mapbox.search.result

data class SearchAddress @JvmOverloads constructor(
    val houseNumber: String? = null,
    val street: String? = null,
    val neighborhood: String? = null,
    val locality: String? = null,
    val postcode: String? = null,
    val place: String? = null,
    val district: String? = null,
    val region: String? = null,
    val country: String? = null
) {
    enum class FormatComponent {
        HOUSE_NUMBER, STREET, NEIGHBORHOOD, LOCALITY, POSTCODE, PLACE, DISTRICT, REGION, COUNTRY
    }

    sealed class FormatStyle(val components: List<FormatComponent>) {
        object Short : FormatStyle(listOf(FormatComponent.HOUSE_NUMBER, FormatComponent.STREET))
        object Medium : FormatStyle(listOf(FormatComponent.HOUSE_NUMBER, FormatComponent.STREET, FormatComponent.PLACE, FormatComponent.REGION))
        object Long : FormatStyle(listOf(FormatComponent.HOUSE_NUMBER, FormatComponent.STREET, FormatComponent.NEIGHBORHOOD,
            FormatComponent.LOCALITY, FormatComponent.PLACE, FormatComponent.DISTRICT, FormatComponent.REGION, FormatComponent.COUNTRY))
        object Full : FormatStyle(FormatComponent.values().toList())
        class Custom(vararg parts: FormatComponent) : FormatStyle(parts.toList())
    }

    private fun part(component: FormatComponent): String? = when (component) {
        FormatComponent.HOUSE_NUMBER -> houseNumber
        FormatComponent.STREET -> street
        FormatComponent.NEIGHBORHOOD -> neighborhood
        FormatComponent.LOCALITY -> locality
        FormatComponent.POSTCODE -> postcode
        FormatComponent.PLACE -> place
        FormatComponent.DISTRICT -> district
        FormatComponent.REGION -> region
        FormatComponent.COUNTRY -> country
    }

    /** House number and street go together ("12 Main St"); other parts are joined by commas. */
    @JvmOverloads
    fun formattedAddress(style: FormatStyle = FormatStyle.Medium): String? {
        val parts = mutableListOf<String>()
        val line = listOfNotNull(
            houseNumber.takeIf { FormatComponent.HOUSE_NUMBER in style.components },
            street.takeIf { FormatComponent.STREET in style.components }
        ).filter { it.isNotBlank() }.joinToString(" ")
        if (line.isNotEmpty()) parts.add(line)
        style.components.filter { it != FormatComponent.HOUSE_NUMBER && it != FormatComponent.STREET }
            .mapNotNullTo(parts) { part(it)?.takeIf { value -> value.isNotBlank() } }
        return if (parts.isEmpty()) null else parts.joinToString(", ")
    }
}
