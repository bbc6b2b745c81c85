/*
 * Pairs each politically exposed status with a string code and a string resource; the unknown case
 * uses "Z" instead of a digit.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

enum class CivilStatusPoliticallyExposedCode(val code: String, @StringRes val textResource: Int) {

    NO_POLITICALLY_EXPOSED("1", R.string.K),
    POLITICALLY_EXPOSED("2", R.string.L),
    LINKED_TO_POLITICALLY_EXPOSED_PERSON("3", R.string.M),
    NOT_KNOWN("Z", R.string.N)

}
