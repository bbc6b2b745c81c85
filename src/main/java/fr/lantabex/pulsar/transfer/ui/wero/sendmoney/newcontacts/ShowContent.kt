/*
 * Screen state holding only whether the form may be submitted.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.newcontacts

import fr.lantabex.pulsar.sdk.ui.mvi.State

@JvmInline
internal value class ShowContent(val canValidateForm: Boolean) : State
