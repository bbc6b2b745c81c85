/*
 * Pairs each periodicity with a string code and a string resource for its label.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accountssdk.R

enum class Periodicity(
    val code: String,
    @StringRes
    val label: Int
)
{
    MONTHLY("1", R.string.u),
    QUARTERLY("2", R.string.v),
    BIANNUAL("3", R.string.t),
    ANNUAL("4", R.string.s);

    companion object {
        /**
         * Looks up an entry by code, so "3" gives BIANNUAL; a null or unknown code gives null.
         */
        fun fromCode(code: String?) = entries
            .firstOrNull { it.code == code }
    }
}
