/*
 * Enrolment error codes that throwEnrolmentError matches against the response code.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model.mapper

internal const val ENROLMENT_EXCEPTION_CODE_WRONG_PAN = "7"

internal const val ENROLMENT_EXCEPTION_CODE_PAN_LOCKED_UNTIL = "8"
