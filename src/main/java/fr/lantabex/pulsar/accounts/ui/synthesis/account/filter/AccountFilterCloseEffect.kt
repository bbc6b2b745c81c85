/*
 * Signals the filter screen to close, which triggers finishWithResult.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object AccountFilterCloseEffect : Effect
