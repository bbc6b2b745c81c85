/*
 * Wraps a CcmidException's details as a SecurPassOperationError tagged with the given operation.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

import morpho.ccmid.api.error.exceptions.CcmidException

fun CcmidException.toSecurPassOperationError(operationType: SecurPassOperationType) = SecurPassOperationError(operationType, details)
