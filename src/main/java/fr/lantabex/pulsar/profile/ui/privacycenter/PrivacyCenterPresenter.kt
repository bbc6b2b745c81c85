/*
 * Sends the page-load tag on start, then subscribes to the user's civil status. When the status
 * arrives, it builds the visible categories from that status and the feature flags, and hands the
 * list to the view in one showEntries call. Entries always come in this order: RECEIVE_OFFERS,
 * then CUSTOM_OFFERS, then CUSTOM_COOKIES. openRgpdPage reads the RGPD URL from the general
 * configuration and asks the view to open it.
 */
package fr.lantabex.pulsar.profile.ui.privacycenter

import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profile.domain.model.PrivacyCenterCategories
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajor
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajorOrMinor
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class PrivacyCenterPresenter(
        scheduler: SchedulerProvider,
        private val configuration: PulsarConfiguration,
        private val useCase: ProfileUseCase,
        private val tagManager: TagManager) : AbstractPresenter<PrivacyCenterContract.View>(scheduler), PrivacyCenterContract.Presenter {
    override fun start() {
        tagManager.tag(PRIVACY_CENTER_HOME_PAGE_TAG)

        // A new list for each start call, filled only inside the subscription callback.
        val entries = mutableListOf<PrivacyCenterCategories>()

        useCase.getCivilStatus().handleSubscription({ civilStatus ->

            if (civilStatus.isMajor() && configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_NEWSLETTERS)) {
                // Only for users whose status isMajor, and only with the newsletters feature on.
                entries.add(PrivacyCenterCategories.RECEIVE_OFFERS)
            }

            // Needs all three: isNotPrivate false, a major or minor status, and the RGPD pull
            // consent feature on.
            if (!configuration.userParameters.isNotPrivate && civilStatus.isMajorOrMinor() && configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_CONSENTEMENT_RGPD_PULL)) {
                entries.add(PrivacyCenterCategories.CUSTOM_OFFERS)
            }

            // Depends only on the cookie consent flag. For example, a major user with newsletters
            // off but cookies on gets CUSTOM_COOKIES, plus CUSTOM_OFFERS if that entry's
            // conditions hold.
            if (configuration.isFeatureEnabled(GeneralFeatures.COOKIE_CONSENT)) {
                entries.add(PrivacyCenterCategories.CUSTOM_COOKIES)
            }

            // Called even when no condition matched, so the view receives an empty list.
            view.showEntries(entries)
        })
    }

    override fun openRgpdPage() {
        view.openUrl(configuration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.RGPD_URL_KEY))
    }
}
