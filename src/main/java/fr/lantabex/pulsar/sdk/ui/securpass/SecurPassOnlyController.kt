/*
 * Callback contract for presenting a SecurPass enrolment status on a given activity.
 */
package fr.lantabex.pulsar.sdk.ui.securpass

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.AbstractActivity

interface SecurPassOnlyController {
    fun showEnrolmentStatus(activity: AbstractActivity, status: SecurPassEnrolmentStatus)
}
