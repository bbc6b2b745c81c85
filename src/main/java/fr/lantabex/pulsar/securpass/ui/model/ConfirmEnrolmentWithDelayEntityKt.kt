/*
 * Turns a SecurPassFinalize into display data, formatting its activation date as day, full month
 * name in the default locale, a literal "à", then hour:minute.
 */
@file:JvmName("ConfirmEnrolmentWithDelayEntityKt")

package fr.lantabex.pulsar.securpass.ui.model

import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassFinalize
import java.time.format.DateTimeFormatter

internal fun SecurPassFinalize.toConfirmEnrolmentWithDelayEntity(): ConfirmEnrolmentWithDelayEntity {
    val formattedActivationDate =
            activationDate.format(DateTimeFormatter.ofPattern("dd MMMM à HH:mm"))
    return ConfirmEnrolmentWithDelayEntity(formattedActivationDate, delay)
}
