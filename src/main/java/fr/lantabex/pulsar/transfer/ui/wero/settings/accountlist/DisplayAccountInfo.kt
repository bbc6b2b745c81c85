/*
 * Parameterless one-shot effect that the account list screen answers by opening account detail.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal object DisplayAccountInfo : Effect
