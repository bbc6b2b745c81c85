/*
 * Builds card image URLs by appending a visual id and a file suffix to base URLs taken from the
 * general configuration's technical params.
 */
package fr.lantabex.pulsar.sdk.utils.url

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration

internal class CardVisualHelper(private val configuration: PulsarConfiguration) {

    fun getMiniVisualUrl(visualId: String): String {
        // For id "abc" and base "B/", this gives "B/abc.mini.png". No separator is added, so any
        // slash must already end the base.
        return configuration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.CARD_MINI_VISUAL) +
                visualId + ".mini.png"
    }

    fun getVisualUrl(visualId: String): String {
        return configuration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.CARD_VISUAL) +
                visualId + ".png"
    }
}
