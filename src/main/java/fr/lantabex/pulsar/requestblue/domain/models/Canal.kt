/*
 * Models a sales channel, each entry paired with a string resource for its label.
 */
package fr.lantabex.pulsar.requestblue.domain.models

import androidx.annotation.StringRes
import fr.lantabex.pulsar.requestblue.R

enum class Canal(@StringRes val textRes: Int) {
    TEL(textRes = R.string.c),
    AGC(textRes = R.string.a),
    INT(textRes = R.string.b),
    UNKNOWN(textRes = R.string.d);

    companion object {
        /**
         * Matches the entry name exactly, case included; a null or unmatched code gives UNKNOWN.
         */
        fun fromCode(code: String?): Canal {
            return entries.firstOrNull { it.name == code } ?: UNKNOWN
        }
    }
}
