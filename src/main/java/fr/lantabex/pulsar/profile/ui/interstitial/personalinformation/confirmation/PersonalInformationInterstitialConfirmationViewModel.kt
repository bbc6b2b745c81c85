/*
 * Runs a yes/no confirmation step of the personal-information interstitial. start() tags the page
 * view for the current type and then publishes a ShowContent state with two answers.
 * handleAction() maps the chosen answer and the type either to a navigation effect or to a save
 * followed by GoToEnd. The injected PersonalInformationType decides both the screen texts and
 * which branch an answer takes. dismiss() closes the interstitial through InterstitialManager.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.adapter.PersonalInformationConfirmationEntry
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationConfirmationType
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import kotlinx.coroutines.rx3.await

class PersonalInformationInterstitialConfirmationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val interstitialManager: InterstitialManager,
    private val tagManager: TagManager,
    private val personalInformationUseCase: PersonalInformationUseCase,
    private val personalInformationType: PersonalInformationType,
) : BaseViewModel(
    dispatcherProvider, Empty
) {
    /**
     * Sends one analytics tag for each of the three confirmation types; any other type, such as
     * STUDENT or PUBLIC_FUNCTION, sends nothing.
     */
    private fun trackPageView() {
        when (personalInformationType) {
            PersonalInformationType.STUDENT_CONFIRMATION -> tagManager.tag(
                "majcc_application_Pageload_majcc_infosetudiant_miseajourstatut"
            )

            PersonalInformationType.PUBLIC_FUNCTION_CONFIRMATION -> tagManager.tag(
                "majcc_application_Pageload_majcc_infosfonctionpublique_miseajourstatut"
            )

            PersonalInformationType.STUDENT_ALTERNATION -> tagManager.tag(
                "majcc_application_Pageload_majcc_infosetudiant_contratalternance"
            )

            else -> Unit
        }
    }

    /**
     * Closes the interstitial through the shared InterstitialManager; no state or effect is sent.
     */
    fun dismiss() = interstitialManager.dismiss()

    fun handleAction(personalConfirmationEntry: PersonalInformationConfirmationEntry) {
        // If the block fails, onError sends the error tag and sets Toasting(isError = true)
        // instead of navigating.
        launchAction(
            block = {
                when {
                    personalInformationType == PersonalInformationType.PUBLIC_FUNCTION_CONFIRMATION
                            && personalConfirmationEntry.response == PersonalInformationConfirmationType.YES -> sendEffect(GoToTypologyPublicFunction)

                    personalInformationType == PersonalInformationType.STUDENT_CONFIRMATION
                            && personalConfirmationEntry.response == PersonalInformationConfirmationType.YES -> sendEffect(GoToCategoryStudy)

                    personalInformationType in listOf(
                        PersonalInformationType.STUDENT_CONFIRMATION,
                        PersonalInformationType.PUBLIC_FUNCTION_CONFIRMATION
                    ) && personalConfirmationEntry.response == PersonalInformationConfirmationType.NO ->
                        sendEffect(GoToCsp(featureActive = configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_REVIEW_JOB)))

                    else -> {
                        // Sets a non-error Toasting state before the save starts.
                        setState(Toasting())
                        // trying is true only for a YES answer. await suspends until the Rx call
                        // finishes and rethrows its error, so the tag and GoToEnd below run only
                        // after a successful save.
                        personalInformationUseCase.saveStudentInfo(
                            trying = personalConfirmationEntry.response == PersonalInformationConfirmationType.YES,
                        ).await()
                        tagManager.tag("majcc_application_Pageload_majcc_infosetudiant_confirmationmiseajour")
                        sendEffect(GoToEnd)
                    }
                }
            },
            onError = {
                tagManager.tag("majcc_application_Pageload_majcc_infosetudiant_erreur")
                setState(Toasting(isError = true))
            }
        )
    }

    /**
     * Tags the page view right away, then sets ShowContent from the type's title and step fields.
     * The entries are always YES first and NO second, and each carries the response that
     * handleAction() reads later.
     */
    fun start() {
        trackPageView()

        action {
            setState(
                ShowContent(
                    title = personalInformationType.title,
                    stepTitle = personalInformationType.stepTitle,
                    stepCount = personalInformationType.stepCount,
                    stepInProgress = personalInformationType.stepInProgress,
                    entries = buildList {
                        add(
                            PersonalInformationConfirmationEntry(
                                title = R.string.confirmation_yes,
                                icon = R.drawable.ic_confirmation_yes,
                                response = PersonalInformationConfirmationType.YES
                            )
                        )
                        add(
                            PersonalInformationConfirmationEntry(
                                title = R.string.confirmation_no,
                                icon = R.drawable.ic_confirmation_no,
                                response = PersonalInformationConfirmationType.NO
                            )
                        )
                    }
                )
            )
        }
    }
}
