package fr.lantabex.pulsar.insurancesblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Enum class representing the keys used to identify URLs for the Blue Insurance module.
 *
 * @constructor Creates an instance of the InsurancesBlueParams enum.
 * @param paramKey The key used to identify the URL for the Blue Insurance module.
 */
enum class InsurancesBlueParams(override val paramKey: String?) : TechnicalKey {

    /**
     * Key used to identify the URL for the Blue Insurance Pega service.
     */
    BLUE_INSURANCE_PEGA_URL_KEY("urlKeys/blueInsurancePegaUrlKey"),

    /**
     * Key used to identify the URL for the Blue Insurance Pega Dispatcher service.
     */
    BLUE_INSURANCE_PEGA_DISPATCHER_URL_KEY("urlKeys/blueInsurancePegaDispatcherUrlKey"),

    /**
     * Key used to identify the URL for the Blue Insurance Etna service.
     */
    BLUE_INSURANCE_ETNA_URL_KEY("urlKeys/blueInsuranceEtnaUrlKey"),

    /**
     * Key used to identify the Run environment parameter for the Blue Insurance.
     */
    BLUE_INSURANCE_RUN_ENV("attributesKeys/blueInsuranceRunEnvKey");
}
