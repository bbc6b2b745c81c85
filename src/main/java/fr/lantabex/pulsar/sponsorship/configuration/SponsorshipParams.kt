/*
 * Lists the sponsorship module's technical parameter keys, each tied to its configuration path.
 */
package fr.lantabex.pulsar.sponsorship.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class SponsorshipParams(override val paramKey: String?) : TechnicalKey {

    SPONSORSHIP_EULA_URL_KEY("urlKeys/sponsorshipCguUrlKey");
}
