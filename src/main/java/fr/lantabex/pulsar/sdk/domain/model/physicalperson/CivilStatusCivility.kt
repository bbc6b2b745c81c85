/*
 * Lists civility titles, each with a code, a short abbreviation and a string resource for its full
 * text; the X code marks the indeterminate case.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

enum class CivilStatusCivility(
        val code: String,
        val shortLabel: String,
        @StringRes val textResource: Int
) {
    CIVILITY_MR("1", "M",   R.string.d),
    CIVILITY_MLLE("2", "Mlle", R.string.e),
    CIVILITY_MME("3", "Mme",  R.string.f),
    CIVILITY_INDETERMINATE("X", "Ind",  R.string.g)
}
