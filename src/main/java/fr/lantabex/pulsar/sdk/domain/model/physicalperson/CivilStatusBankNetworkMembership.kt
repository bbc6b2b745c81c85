/*
 * Lists bank network membership values, each pairing a code with a string resource for its display
 * text.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

enum class CivilStatusBankNetworkMembership(val code: String,
                                            @StringRes val textResource: Int) {
    MEMBERSHIP_O("0",    R.string.v),
    MEMBERSHIP_1("1",    R.string.w),
    MEMBERSHIP_2("2",    R.string.x),
    MEMBERSHIP_3("3",    R.string.y),
    MEMBERSHIP_4("4",    R.string.z),
    MEMBERSHIP_5("5",    R.string.A),
    MEMBERSHIP_6("6",    R.string.B),
    /**
     * This last entry uses the letter Z as its code instead of a digit.
     */
    MEMBERSHIP_AUTRE("Z", R.string.C)
}
