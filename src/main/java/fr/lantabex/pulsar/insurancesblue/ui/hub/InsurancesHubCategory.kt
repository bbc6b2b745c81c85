/*
 * Lists the hub's tabs, each carrying a string resource used as its tab title.
 */
package fr.lantabex.pulsar.insurancesblue.ui.hub

import androidx.annotation.StringRes
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures

enum class InsurancesHubCategory(@StringRes val title: Int) {
    CONTRACTS(R.string.b),
    SIMULATIONS(R.string.c);

    companion object {
        /**
         * Returns null for features that have no tab, which getHubCategories then drops through
         * mapNotNull.
         */
        fun fromFeature(feature: InsurancesBlueFeatures): InsurancesHubCategory? = when (feature) {
            InsurancesBlueFeatures.CONTRACTS -> CONTRACTS
            InsurancesBlueFeatures.SIMULATIONS -> SIMULATIONS
            else -> null
        }
    }
}
