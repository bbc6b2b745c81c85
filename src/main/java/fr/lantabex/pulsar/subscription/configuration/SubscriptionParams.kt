package fr.lantabex.pulsar.subscription.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * paramKey is the configuration path. The type allows null, but every constant here supplies a
 * path.
 */
enum class SubscriptionParams(
    override val paramKey: String?
) : TechnicalKey {
    SUBSCRIBE_SIMULATOR_LOAN("urlKeys/simulatorLoanUrlKey"),
    SUBSCRIBE_CONSO_LOAN_URL_KEY("urlKeys/subscribeConsoLoanUrlKey"),
    SUBSCRIBE_IMMO_REAL_ESTATE_LOAN_URL_KEY("urlKeys/subscribeImmoRealEstateLoanUrlKey"),
    SUBSCRIBE_CZEN_URL_KEY("urlKeys/subscribeCzenUrlKey"),
    SUBSCRIBE_CONSO_POTENTIEL_URL_KEY("urlKeys/subscribeConsoPotentielUrlKey"),
    /**
     * Lookups use this path string, not the constant name.
     */
    SUBSCRIBE_RENEWABLE_CREDIT_SIMULATOR("urlKeys/subscribePotentialRevolvingCreditUrlKey");
}
