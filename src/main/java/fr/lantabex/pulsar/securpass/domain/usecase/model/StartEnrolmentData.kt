/*
 * Holds optional inputs for starting an enrolment, each with a default.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

data class StartEnrolmentData(
    val cardVerification: CardVerification? = EMPTY,
    val emailAddress: String? = null,
    val enrolledType: EnrolledType? = null
)
