/*
 * Lists the fraud alert decisions, each pairing a code with a string resource, and resolves
 * incoming codes back to entries.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.R

enum class FraudAlertDecisionType(val code: String, @StringRes private val description: Int) {
    NOT_CONFIRMED_ALERT("00", R.string.f2),
    CONFIRMED_ALERT_WITH_OPPOSITION("02", R.string.S1),
    CONFIRMED_ALERT_WITHOUT_OPPOSITION("03", R.string.T1);

    companion object {
        /**
         * Searches entries in order; null or any code other than "00", "02" or "03" falls back to
         * NOT_CONFIRMED_ALERT, so callers never receive null.
         */
        fun fromCode(code: String?) =
            entries.find { fraudAlertDecisionType -> fraudAlertDecisionType.code == code }
                ?: NOT_CONFIRMED_ALERT
    }
}
