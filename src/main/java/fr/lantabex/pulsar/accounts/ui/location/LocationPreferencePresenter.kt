/*
 * Reads the show-map preference to choose between two text sets, one offering to hide the map and
 * one offering to show it, and records a matching page-load tag. On toggle it writes the inverted
 * value asynchronously and shows loading while the write runs. The success or error callback then
 * tags the outcome with the requested direction and tells the view to finish or to display an
 * error.
 */
package fr.lantabex.pulsar.accounts.ui.location

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class LocationPreferencePresenter(
    scheduler: SchedulerProvider,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<LocationPreferenceContract.View>(scheduler),
    LocationPreferenceContract.Presenter {

    /**
     * Every branch sets all three texts, so the view is fully filled whatever the current state
     * is; when map showing is enabled, the screen offers to hide it.
     */
    override fun start() {
        val hasLocationSharing = userFunctionalPreferencesUseCase.isShowMapEnabled()
        when {
            hasLocationSharing -> {
                view.showTitle(R.string.location_preference_hide_title.fromResources())
                view.showDescription(R.string.location_preference_hide_description.fromResources())
                view.showLabel(R.string.location_preference_hide_button.fromResources())
                tagManager.tag("comptes_application_Pageload_masquerlocalisationmarchand")
            }
            else -> {
                view.showTitle(R.string.location_preference_show_title.fromResources())
                view.showDescription(R.string.location_preference_show_description.fromResources())
                view.showLabel(R.string.location_preference_show_button.fromResources())
                tagManager.tag("comptes_application_Pageload_afficherlocalisationmarchand")
            }
        }
    }

    override fun togglePreference() {
        // The direction is captured before the write, so both outcome tags describe the change
        // that was requested; for example, enabled gives "masquer".
        val toggleType = "typeDeCompte" to
            if (userFunctionalPreferencesUseCase.isShowMapEnabled()) "masquer" else "afficher"
        view.showLoading(R.string.location_preference_loading.fromResources())
        // The new value is the negation of the current one, for example true becomes false; the
        // write's result is handled through the callbacks passed to handleSubscription.
        userFunctionalPreferencesUseCase.setShowMap(!userFunctionalPreferencesUseCase.isShowMapEnabled()).handleSubscription(
            onSuccess = {
                tagManager.tag(
                    "comptes_application_Pageload_confirmationlocalisationmarchand",
                    toggleType
                )
                view.showSuccess()
            },
            onError = {
                tagManager.tag(
                    "comptes_application_Pageload_erreurlocalisationmarchand",
                    toggleType
                )
                view.showError(R.string.location_preference_error.fromResources())
            }
        )
    }
}
