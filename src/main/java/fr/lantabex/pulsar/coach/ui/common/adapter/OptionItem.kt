/*
 * Feeds CommonGenericOptionsAdapter's two chips; isAccountSelectionVisible hides the first chip.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface OptionItem {

    val label: StringFactory?
    val subtitle: String?
    val isAccountSelectionVisible: Boolean

}
