/*
 * Lists the insurance simulations the screen can offer. Each entry carries a label resource, a
 * picture resource and the navigation key to open. findByFeature turns a subscription feature into
 * its entry. It returns null for features that have no insurance simulation, so a caller can drop
 * those.
 */
package fr.lantabex.pulsar.subscription.ui.subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures

enum class SubscriptionInsurancesModel(
    @StringRes val label: Int,
    @DrawableRes val picto: Int,
    val navigationKey: NavigationKey
) {
    SimulationCar(R.string.subscription_insurance_car_label, R.drawable.ic_insurance_car, NavigationKey.SUBSCRIPTION_INSURANCE_CAR),
    SimulationMotorCycle(R.string.subscription_insurance_motorcycle_label, R.drawable.ic_insurance_motorcycle, NavigationKey.SUBSCRIPTION_INSURANCE_MOTORCYCLE),
    SimulationHouse(R.string.subscription_insurance_house_label, R.drawable.ic_insurance_house, NavigationKey.SUBSCRIPTION_INSURANCE_HOUSE);

    companion object {
        /**
         * Only SIMULATION_CAR, SIMULATION_MOTORCYCLE and SIMULATION_HOUSE map to an entry. For
         * example, SIMULATION_HOUSE gives SimulationHouse, and any other feature gives null.
         */
        fun findByFeature(feature: SubscriptionFeatures): SubscriptionInsurancesModel? {
            return when (feature) {
                SubscriptionFeatures.SIMULATION_CAR -> SimulationCar
                SubscriptionFeatures.SIMULATION_MOTORCYCLE -> SimulationMotorCycle
                SubscriptionFeatures.SIMULATION_HOUSE -> SimulationHouse
                else -> null
            }
        }
    }
}
