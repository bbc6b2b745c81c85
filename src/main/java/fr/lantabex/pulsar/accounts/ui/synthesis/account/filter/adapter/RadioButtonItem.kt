/*
 * Option shown in a radio group, labelled by a string resource.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import androidx.annotation.StringRes

interface RadioButtonItem {
    @get:StringRes
    val labelResId: Int
}
