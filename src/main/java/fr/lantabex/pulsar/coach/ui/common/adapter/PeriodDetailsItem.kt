/*
 * Feeds CommonGenericPeriodDetailsAdapter: a null header is hidden, and each visibility flag
 * controls one step button.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface PeriodDetailsItem {

    val header: StringFactory?
    val startLabel: StringFactory
    val isBackwardVisible: Boolean
    val isForwardVisible: Boolean
    val endLabel: StringFactory

}
