package fr.lantabex.pulsar.insurancesblue

import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures
import fr.lantabex.pulsar.insurancesblue.configuration.findInsurancesBlueConfiguration
import fr.lantabex.pulsar.insurancesblue.configuration.insurancesBlueModuleConfiguration
import fr.lantabex.pulsar.insurancesblue.domain.model.JetonReroutageEntity
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesHubCategory
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ShortIdentifierWapi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

class InsurancesBlueRulesTest {

    private fun configuration(user: UserParameters, modules: List<ModuleConfiguration> = emptyList()): PulsarConfiguration =
        Proxy.newProxyInstance(PulsarConfiguration::class.java.classLoader, arrayOf(PulsarConfiguration::class.java)) { _, method, _ ->
            when (method.name) {
                "getUserParameters" -> user
                "getModules" -> modules
                else -> throw UnsupportedOperationException(method.name)
            }
        } as PulsarConfiguration

    /** The ETNA reroute request carries the routing type, the contract of the user's bank and the operation. */
    @Test
    fun rerouteRequestCarriesRoutingTypeContractAndOperation() {
        val request = JetonReroutageEntity("MONCT", "C42", configuration(UserParameters(bankId = "12345"))).toRequest()
        assertEquals("etna", request.typeRoutage)
        assertEquals(ShortIdentifierWapi(bankCode = "12345", identifier = "C42"), request.idContrat)
        assertEquals("MONCT", request.typeOperation)
    }

    /** The hub shows one tab per enabled CONTRACTS/SIMULATIONS feature, in the module's feature order. */
    @Test
    fun hubCategoriesFollowTheEnabledFeatures() {
        val conf = configuration(UserParameters(), listOf(ModuleConfiguration("other"), insurancesBlueModuleConfiguration))
        val module = conf.findInsurancesBlueConfiguration()
        assertSame(insurancesBlueModuleConfiguration, module)
        try {
            module.setFeatureStatus(InsurancesBlueFeatures.SIMULATIONS, true)
            module.setFeatureStatus(InsurancesBlueFeatures.DISPLAY_DETAIL, true)
            module.setFeatureStatus(InsurancesBlueFeatures.CONTRACTS, true)
            val categories = module.getActiveFeatures<InsurancesBlueFeatures>().mapNotNull { InsurancesHubCategory.fromFeature(it) }
            assertEquals(listOf(InsurancesHubCategory.CONTRACTS, InsurancesHubCategory.SIMULATIONS), categories)
        } finally {
            InsurancesBlueFeatures.entries.forEach { module.setFeatureStatus(it, false) }
        }
    }
}
