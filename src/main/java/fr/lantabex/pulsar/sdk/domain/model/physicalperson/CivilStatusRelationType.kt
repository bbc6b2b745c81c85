/*
 * Pairs each relation type with its digit code, "0" to "3", and a string resource.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

enum class CivilStatusRelationType(val code: String, @StringRes val textResource: Int) {
    TYPE_0("0", R.string.O),
    TYPE_1("1", R.string.P),
    TYPE_2("2", R.string.Q),
    TYPE_3("3", R.string.R)
}
