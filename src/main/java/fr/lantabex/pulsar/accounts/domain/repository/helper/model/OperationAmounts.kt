/*
 * Raw user-typed amount bounds plus their normalized forms.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import android.os.Parcelable
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.commaToDot
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperationAmounts(
    val min: String? = null,
    val max: String? = null
) : Parcelable {

    val sanitizedMin: String?
        get() = sanitize(min)
    val sanitizedMax: String?
        get() = sanitize(max)

    /**
     * Empty, a lone "-" or a lone "," yields null, so a half-typed bound drops out; any other
     * value passes through commaToDot.
     */
    private fun sanitize(value: String?) = if (value.isNullOrEmpty() || value == "-" || value == ",") null else value.commaToDot()
}
