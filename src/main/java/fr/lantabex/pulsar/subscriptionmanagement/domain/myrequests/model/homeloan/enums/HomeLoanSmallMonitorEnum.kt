/*
 * Pairs each of the two small-monitor screens with three string resources: its screen title, its
 * title and its message.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscriptionmanagement.R

enum class HomeLoanSmallMonitorEnum(@StringRes val screenTitle: Int, @StringRes val title: Int, @StringRes val message: Int) {
    CONFIRM_RECEIPT(R.string.S, R.string.n0, R.string.m0),
    ELECTRONIC_SIGN(R.string.H, R.string.I, R.string.G),
}
