package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

/**
 * Effect that navigates to the success screen.
 *
 * @property screenTitle [StringFactory] title of the success screen.
 * @property title [StringFactory] main text to display.
 * @property message [StringFactory] details message, empty by default.
 */
internal data class GoToSuccess(
    val screenTitle: StringFactory,
    val title: StringFactory,
    val message: StringFactory = empty()
) : Effect
