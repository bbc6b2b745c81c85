/*
 * Holds an icon resource and two display flags; the requests flag is private and read only through
 * requestsDisplayed.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import androidx.annotation.DrawableRes

data class NotificationInfo(
    @DrawableRes
    val iconRes: Int,
    val shouldAnimateIcon: Boolean,
    private val shouldDisplayRequests: Boolean
) {

    fun requestsDisplayed() : Boolean {
        return shouldDisplayRequests
    }
}
