/*
 * Maps numeric public-service category codes to one of three categories, each carrying a code and
 * a label.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class PublicServiceCategory(
    val code: String,
    val label: String
) {
    OutOfCategoryOrA("1", "A / Hors Categorie"),
    Other("Z", "Autre"),
    WithoutObject("0", "Sans Objet");

    companion object {
        /**
         * Only 1 and 99 give OutOfCategoryOrA, and only 2 and 3 give Other. Null and any other
         * number fall back to WithoutObject.
         */
        fun fromCode(code: Int?) = when (code) {
            null -> WithoutObject
            1, 99 -> OutOfCategoryOrA
            2, 3 -> Other
            else -> WithoutObject
        }
    }
}
