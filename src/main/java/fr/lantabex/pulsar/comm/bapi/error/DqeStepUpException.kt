/*
 * Wraps one BAPIError as a 403 BAPIException that also carries phoneRequestId.
 */
package fr.lantabex.pulsar.comm.bapi.error

import fr.lantabex.pulsar.comm.bapi.model.error.BAPIError

class DqeStepUpException(
    error: BAPIError,
    val phoneRequestId: String,
) : BAPIException(
    403,
    listOf(error)
)
