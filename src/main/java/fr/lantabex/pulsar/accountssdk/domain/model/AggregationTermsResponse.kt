package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * An object that defines all accepted types of AggregationTermsResponse that could be sent
 *
 *@property [ACCEPTED] accepted type
 *@property [NOT_ACCEPTED] not accepted type
 *@property [NOT_FOUND] not found type
 */
enum class AggregationTermsResponse {
    ACCEPTED,
    NOT_ACCEPTED,
    /**
     * Third state beside accepted and refused; a when over this enum must cover it.
     */
    NOT_FOUND,
}
