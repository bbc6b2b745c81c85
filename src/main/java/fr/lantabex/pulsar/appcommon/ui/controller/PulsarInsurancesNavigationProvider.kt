/*
 * Supplies an insurances navigation provider whose route map is always empty.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import fr.lantabex.pulsar.sdk.ui.controller.navigation.InsurancesNavigationProvider

class PulsarInsurancesNavigationProvider : InsurancesNavigationProvider {
    override fun getRoutes(): Map<String, Int> = mapOf()
}
