/*
 * Names the two consentment mandate operations, VALIDATE and REVOCATE.
 */
package fr.lantabex.pulsar.directdebit.domain.model

enum class ConsentmentMandateType {
    VALIDATE, REVOCATE
}
