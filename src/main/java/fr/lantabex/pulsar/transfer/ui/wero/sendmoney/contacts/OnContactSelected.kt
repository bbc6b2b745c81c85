/*
 * Effect with no payload, emitted to tell the screen a contact was chosen.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data object OnContactSelected: Effect
