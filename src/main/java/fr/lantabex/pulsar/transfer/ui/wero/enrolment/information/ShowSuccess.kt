package fr.lantabex.pulsar.transfer.ui.wero.enrolment.information

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Success effect.
 */
internal object ShowSuccess : Effect
