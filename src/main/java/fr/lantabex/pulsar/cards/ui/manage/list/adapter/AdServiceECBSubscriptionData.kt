/*
 * Supplies the string resource ids a subscription advert row needs: title, optional description
 * and button label.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import androidx.annotation.StringRes

interface AdServiceECBSubscriptionData {

    @StringRes
    fun getTitle(): Int

    @StringRes
    fun getDescription(): Int?

    @StringRes
    fun getButtonText(): Int

}
