/*
 * Builds the interstitial's title from the PersonalInformationType given at construction, and
 * moves the state from Empty to ShowContent when start() is called. Each call to start() also
 * sends one page-load analytics tag, so calling it twice tags twice. dismissInterstitial() only
 * forwards to InterstitialManager.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation

import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.profile.R

class PersonalInformationInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val interstitialManager: InterstitialManager,
    private val personalInformationType: PersonalInformationType
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty
) {

    fun dismissInterstitial() {
        interstitialManager.dismiss()
    }

    fun start() {
        // The title depends on personalInformationType. The student title has the first name
        // inserted into it, and the public-function title has no name.
        val title = if (personalInformationType.isStudentPersonalInformation()) {
            // The first name is read from configuration.userParameters at the moment start() runs,
            // so a later change shows only after start() is called again.
            fromResources(R.string.interstitial_student_data_title, configuration.userParameters.getFirstName())
        } else {
            fromResources(R.string.interstitial_student_data_public_function_title)
        }

        // The tag uses the same check as the title. Student types get the infosetudiant tag and
        // all other types get the infosfonctionpublique tag.
        if (personalInformationType.isStudentPersonalInformation()) {
            tagManager.tag("majcc_application_Pageload_majcc_infosetudiant_interstitiel")
        } else {
            tagManager.tag("majcc_application_Pageload_majcc_infosfonctionpublique_interstitiel")
        }

        action {
            setState(ShowContent(title))
        }
    }
}
