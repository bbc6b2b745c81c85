package fr.lantabex.pulsar.directdebit.domain.model

/**
 * The two consent actions a mandate can go through.
 */
internal enum class ConsentmentMandateType {
    VALIDATE, REVOCATE
}
