/*
 * Enumerates the module's feature flags, each tied to the configuration path string that
 * ConfigurationKey exposes as paramKey. InsurancesBlueConfiguration pairs every entry with false
 * to form its feature map, and all paths share the "InsurancesBlue/" prefix.
 */
package fr.lantabex.pulsar.insurancesblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class InsurancesBlueFeatures(override val paramKey: String) : ConfigurationKey {
    CONTRACTS("InsurancesBlue/Contracts"),
    SIMULATIONS("InsurancesBlue/Simulations"),
    DISPLAY_SIMULATION("InsurancesBlue/DisplaySimulation"),
    ELIGIBILITY_PEGA("InsurancesBlue/EligibilityPega"),
    DISPATCHER_PEGA("InsurancesBlue/DispatcherPega"),
    ETNA_NO_LIFE("InsurancesBlue/EtnaNoLife"),
    PEGA_NO_LIFE("InsurancesBlue/PegaNoLife"),
    DISPLAY_SINISTERS("InsurancesBlue/DisplaySinister"),
    DISPLAY_SERVICES("InsurancesBlue/DisplayServices"),
    DISPLAY_DETAIL("InsurancesBlue/DisplayDetail");
}
