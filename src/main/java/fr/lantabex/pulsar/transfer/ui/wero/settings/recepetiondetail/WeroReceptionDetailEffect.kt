/*
 * Defines the one-off events the reception detail view model sends: a new phone number, and
 * reception activated.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.recepetiondetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal interface WeroReceptionDetailEffect : Effect {

    @JvmInline
    value class OnPhoneNumberChanged(val phoneNumber: String) : WeroReceptionDetailEffect

    object OnReceptionActivated : WeroReceptionDetailEffect
}
