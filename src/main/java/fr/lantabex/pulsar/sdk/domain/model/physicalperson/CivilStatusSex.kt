/*
 * Pairs each sex value with a one-letter code, M, F or X, and a string resource.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

enum class CivilStatusSex(val code: String, @StringRes val textResource: Int) {

    SEX_MALE("M", R.string.S),
    SEX_FEMALE("F", R.string.T),
    SEX_INDETERMINATE("X", R.string.U)

}
