/*
 * Effect carrying a screen title, a title and an optional nullable message, all as StringFactory
 * values.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class GoToError(
    val screenTitle: StringFactory,
    val title: StringFactory,
    val message: StringFactory?
) : Effect
