/*
 * Builds the extra menu for the view. start shows loading, tags the page load, then loads user
 * data, zipped with a synthesis sync when the coach feature is on. With a user, its name is merged
 * into configuration.userParameters and initMenu runs on the updated parameters; otherwise
 * initMenu(null) runs, so the menu still appears but the profile is hidden. initMenu takes the
 * enabled ExtraMenuFeatures of the extra-menu module, keeps those isFeatureVisible accepts, sorts
 * them by sortOrder and hands them to the view with initials and a display name.
 */
package fr.lantabex.pulsar.appcommon.ui.extra

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isClassicViewEnabled
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractBapiRepository
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.habilitations.CardHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.CashingHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.DirectDebitHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.InsuranceB2BHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.SubscriptionB2BHabilitationKey
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.isCoachAvailable
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class ExtraMenuPresenter(scheduler: SchedulerProvider,
                         private val configuration: PulsarConfiguration,
                         private val userRepository: UserBapiRepository,
                         private val tagManager: TagManager,
                         private val synthesisBapiRepository: ContractBapiRepository) : AbstractPresenter<ExtraMenuContract.View>(scheduler),
        ExtraMenuContract.Presenter {

    override fun start() {

        view.showLoading()

        tagManager.tag("application_Pageload_menuplus")

        // The zip yields only the UserInfo; the sync's Boolean is dropped, and sync errors become
        // false, so only a user-data failure reaches the second handler.
        loadMenuDetails().handleSubscription({ user ->
            // Maj des infos du configuration.userParameters
            configuration.userParameters = configuration.userParameters.updateName(user)
            // The updated parameters are passed, so the menu shows the refreshed name.
            initMenu(configuration.userParameters)
        }, { initMenu(null) })
    }

    /**
     * Charge les infos utilisateur et, si le coach est accessible, synchronise la synthèse
     */
    private fun loadMenuDetails() = Single.zip(
            userRepository.loadUserData(),
            if (configuration.isFeatureEnabled(AccountsFeatures.COACH_FEATURE_FROM_SETTINGS))
                synthesisBapiRepository.synchronizeSynthesis(configuration.isClassicViewEnabled)
                        .toSingleDefault(true)
                        .onErrorReturn { defaultOnError(it) }
            else Single.just(false), BiFunction<UserInfo, Boolean, UserInfo> { user, _ ->
        user
    })

    /**
     * Every sync error maps to false; the throwable itself is ignored.
     */
    private fun defaultOnError(it: Throwable) = false

    /**
     * Créer le menu "extra-menu"
     */
    private fun initMenu(user: UserParameters?) {
        // Items are the feature-map keys whose value is true and which are ExtraMenuFeatures, kept
        // only if isFeatureVisible accepts them, then ordered by sortOrder.
        val isPro = configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)

        // Charge les items à afficher dans le menu
        val items = configuration.findExtraMenuModule()
                .featureMap
                .filterValues { it }
                .keys
                .filterIsInstance<ExtraMenuFeatures>()
                .filter(::isFeatureVisible)
                .sortedBy { it.sortOrder }

        // En version pro, ou à défaut d'initiales, on affiche celles de l'entreprise
        val initials = (if (isPro) null else user?.initials) ?: user?.initialsCompanyName
        // En version pro, ou à défaut de nom, on affiche le libellé de l'entreprise
        val nameUser = (if (isPro) null else user?.fullName) ?: user?.labelCompanyName

        // Example: in the pro app with company initials "AB", initials are "AB" even if the user
        // has personal ones; outside pro, personal initials win and the company's are the
        // fallback. With a null user, initials and name are null and the profile is hidden.
        view.showMenu(items, user, isProfileHidden(user), initials, nameUser)
    }

    /**
     * The profile is hidden when no user parameters are available or the main profile feature is
     * off.
     */
    private fun isProfileHidden(user: UserParameters?) = user == null || !configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_MAIN)

    /**
     * isEnabled is true when the feature has no configurationKeys (null, turned into true by
     * orTrue); otherwise it needs at least one enabled key, so an empty key list gives false.
     */
    private fun isFeatureVisible(feature: ExtraMenuFeatures): Boolean {
        // Les fonctionnalités sont cachées si un module est désactivé
        val isEnabled = feature.configurationKeys?.any {
            // With no modules configured every key counts as disabled, so features that have keys
            // are hidden.
            configuration.modules.isNotEmpty() && configuration.isFeatureEnabled(it)
        }.orTrue()

        // COACH, INSURANCE_B2B, CASHING and CONTACT ignore isEnabled; PAYMENT_METHOD and
        // SUBSCRIPTION_MANAGEMENT combine it with their own rules; every other feature uses
        // isEnabled alone.
        return when (feature) {
            ExtraMenuFeatures.EXTRA_MENU_FEATURE_COACH -> configuration.isCoachAvailable()
            // Shown when the B2B card feature, the card menu habilitation or the direct debit
            // habilitation holds, never in the pro app, and only if isEnabled.
            ExtraMenuFeatures.EXTRA_MENU_FEATURE_PAYMENT_METHOD -> arrayOf(configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_ALL_USERS_B2B),
                                                         configuration.userParameters.habilitations.isHabilitationEnabled(CardHabilitationKey.CARD_EXTRA_MENU_ENTRY,
                                                                               true),
                                                         configuration.userParameters.habilitations.isHabilitationEnabled(DirectDebitHabilitationKey.DIRECT_DEBIT_MAIN,
                                                                               true))
                    .any { it } && !configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP) && isEnabled
            ExtraMenuFeatures.EXTRA_MENU_FEATURE_INSURANCE_B2B -> configuration.userParameters.habilitations.isHabilitationEnabled(InsuranceB2BHabilitationKey.INSURANCE_B2B_EXTRA_MENU_ENTRY,
                                                                                    true)
            ExtraMenuFeatures.EXTRA_MENU_FEATURE_SUBSCRIPTION_MANAGEMENT -> configuration.userParameters.habilitations.isHabilitationEnabled(SubscriptionB2BHabilitationKey.SUBSCRIPTION_MANAGEMENET_B2B_EXTRA_MENU_ENTRY,
                                                                                              true) && isEnabled
            // Needs a non-private or individual-enterprise user, plus the cashing habilitation.
            ExtraMenuFeatures.EXTRA_MENU_FEATURE_CASHING -> (configuration.userParameters.isNotPrivate || configuration.userParameters.isIndividualEnterprise) && configuration.userParameters.habilitations.isHabilitationEnabled(CashingHabilitationKey.CASHING,
                                                                                                                                                                                       true)
            ExtraMenuFeatures.EXTRA_MENU_FEATURE_CONTACT -> configuration.isFeatureEnabled(ContactFeatures.ACCESS_EXTRA_MENU)
            else -> isEnabled
        }
    }

}
