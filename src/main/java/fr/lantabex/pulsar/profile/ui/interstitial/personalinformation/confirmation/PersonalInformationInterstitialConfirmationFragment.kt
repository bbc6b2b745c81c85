/*
 * Shows the confirmation step of a personal information interstitial: a title, a stepper and a
 * list of entries drawn from view model states, plus an abandon dialog and forward navigation.
 * Arguments set by newInstance are read lazily, and the personal information type also goes to the
 * view model as a Koin parameter. onAttach takes the FragmentNavigator from the host context, so
 * every navigation call depends on it having run. onViewCreated registers state and effect
 * observers and then calls viewModel.start(). States redraw the screen, and effects push the next
 * fragment, each one carrying the notification acknowledgement id.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fr.lantabex.pulsar.compose.theme.PulsarTheme
import fr.lantabex.pulsar.compose.ui.Stepper
import fr.lantabex.pulsar.profile.databinding.PersonalInformationInterstitialConfirmationFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.adapter.PersonalInformationInterstitialConfirmationAdapter
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.PersonalInformationInterstitialStepFragment
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialFragment
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop.ReviewInterstitialModopFragment
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationStepType
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog

class PersonalInformationInterstitialConfirmationFragment :
    MviFragment(R.layout.personal_information_interstitial_confirmation_fragment) {

    companion object {
        private const val EXTRA_NOTIFICATION_ACK_ID =
            "EXTRA_NOTIFICATION_ACK_ID"
        private const val EXTRA_PERSONAL_INFORMATION_TYPE =
            "EXTRA_PERSONAL_INFORMATION_TYPE"

        /**
         * Only the notification id and the personal information type are stored. Both lazy readers
         * below throw if this factory was not used and either argument is missing.
         */
        fun newInstance(
            notificationId: String,
            personalInformationType: PersonalInformationType
        ) =
            PersonalInformationInterstitialConfirmationFragment().apply {
                arguments = bundleOf(
                    EXTRA_NOTIFICATION_ACK_ID to notificationId,
                    EXTRA_PERSONAL_INFORMATION_TYPE to personalInformationType
                )
            }
    }

    /**
     * Always returns true after showing the dialog. The analytics tag logged first depends on
     * whether the type is a student one.
     */
    override fun isDismissible(): Boolean {
        tagManager.tag(
            if (personalInformationType.isStudentPersonalInformation()) {
                "majcc_application_Pageload_majcc_infosetudiant_popinabandon"
            } else {
                "majcc_application_Pageload_majcc_infosfonctionpublique_popinabandon"
            }
        )
        // The dialog cannot be cancelled from outside, so the user has to pick one of its two
        // buttons. Only the major button also calls viewModel.dismiss(), before dismiss().
        showMajorMinorResDialog(
            requireContext(),
            title = R.string.personal_information_interstitial_confirmation_abandon_alert_dialog_title,
            message = R.string.personal_information_interstitial_confirmation_abandon_alert_dialog_body,
            isCancelable = false,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.personal_information_interstitial_confirmation_abandon_alert_dialog_major_button_title),
                majorAction = {
                    viewModel.dismiss()
                    dismiss()
                },
                minorTitle = getString(R.string.personal_information_interstitial_confirmation_abandon_alert_dialog_minor_button_title),
                minorAction = { dismiss() })
        ).show()

        return true
    }

    /**
     * Set in onAttach. It is used by handleBackPress, by the effect handlers and by
     * navigateToModopReview, so none of them may run before attach.
     */
    private lateinit var navigator: FragmentNavigator

    private val binding by createViewBindingDelegate(PersonalInformationInterstitialConfirmationFragmentBinding::bind)
    /**
     * Building the view model reads personalInformationType, so the first access to viewModel also
     * forces that lazy argument read.
     */
    private val viewModel: PersonalInformationInterstitialConfirmationViewModel by viewModel {
        parametersOf(
            personalInformationType
        )
    }
    /**
     * Created together with the fragment rather than with its view. It is attached to the
     * RecyclerView in setupRecyclerView, and ShowContent states fill it.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    // Reads the argument with the typed getter from API 33 on, else with a cast
    private val notificationAckId: String by lazy {
        val arguments = arguments
        val value = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(EXTRA_NOTIFICATION_ACK_ID, String::class.java)
            } else {
                arguments.get(EXTRA_NOTIFICATION_ACK_ID) as? String
            }
        } else {
            null
        }
        // Throws IllegalStateException when the bundle is absent or the value is missing or of
        // another type.
        value ?: error("Missing intent parameter for key: $EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * Same API-level split as notificationAckId. It throws when the argument is missing or is not
     * a PersonalInformationType.
     */
    private val personalInformationType: PersonalInformationType by lazy {
        val arguments = arguments
        val value = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(EXTRA_PERSONAL_INFORMATION_TYPE, PersonalInformationType::class.java)
            } else {
                arguments.get(EXTRA_PERSONAL_INFORMATION_TYPE) as? PersonalInformationType
            }
        } else {
            null
        }
        value ?: error("Missing intent parameter for key: $EXTRA_PERSONAL_INFORMATION_TYPE")
    }
    /**
     * Menu inflated by the MviFragment base, which receives this resource id.
     */
    override val menuResId: Int? = R.menu.personal_information_interstitial_confirmation_menu

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Activity or Context must implement FragmentNavigator. Any other host fails at
        // attach time with IllegalStateException.
        navigator = (context as? FragmentNavigator)
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun handleBackPress() {
        // Back removes only this fragment, using the SDK pop animations instead of the default
        // ones.
        navigator.remove(
            fragment = this,
            animIn = fr.lantabex.pulsar.sdk.R.anim.pop_enter,
            animOut = fr.lantabex.pulsar.sdk.R.anim.pop_exit
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, showHome = true)
        setupRecyclerView()

        // Observers are registered before viewModel.start() is called at the end of this method.
        observeStates(viewModel) { state ->
            when (state) {
                is Toasting -> {
                    // The toaster is made visible in both cases. An error shows the generic error
                    // message, and any other Toasting state dismisses it.
                    binding.toaster.visibility = View.VISIBLE

                    if (state.isError) binding.toaster.showError(R.string.generic_error_message)
                    else binding.toaster.dismiss()
                }
                is ShowContent -> {
                    binding.title.text = state.title.resolveString(requireContext())
                    initStepper(state.stepTitle, state.stepCount, state.stepInProgress)
                    // Every ShowContent state replaces all rows. Each entry is wrapped with
                    // viewModel::handleAction as its callback, so row interactions go back to the
                    // view model.
                    adapter.replaceAllItems(state.entries.map { entry ->
                        PersonalInformationInterstitialConfirmationAdapter(
                            model = entry,
                            callback = viewModel::handleAction
                        )
                    })
                }
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is GoToTypologyPublicFunction -> {
                    // Opens the public function typology step for the same notification.
                    navigator.addWithDefaultAnimations(
                        fragment = PersonalInformationInterstitialStepFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationStepType = PersonalInformationStepType.PUBLIC_FUNCTION_TYPOLOGY
                        )
                    )
                }
                is GoToCategoryStudy -> {
                    // Opens the study category step for the same notification.
                    navigator.addWithDefaultAnimations(
                        fragment = PersonalInformationInterstitialStepFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationStepType = PersonalInformationStepType.STUDY_CATEGORY
                        )
                    )
                }
                is GoToCsp -> {
                    // When featureActive is true, the job review interstitial opens with its title
                    // shown. When it is false, the modop review fragment opens instead.
                    if (effect.featureActive) {

                        navigator.addWithDefaultAnimations(
                            fragment = ReviewInformationInterstitialFragment.create(
                                notificationId = notificationAckId,
                                reviewType = ReviewType.JOB,
                                showTitle = true
                            )
                        )
                    } else {
                        navigateToModopReview()
                    }
                }
                is GoToEnd -> {
                    // The end screen is pushed from the toaster's dismiss callback, so it opens
                    // only after the toaster is dismissed.
                    binding.toaster.dismiss {
                        // The generic end interstitial gets CLOSE_AND_ACKNOWLEDGE and the same
                        // notification id, with a success illustration and the end title.
                        navigator.addWithDefaultAnimations(
                            fragment = GenericInterstitialFragment.newInstance(
                                appbarTitle = R.string.pulsar_profil_interstitial_preference_intro_end_center_message,
                                params = GenericInterstitialParams(
                                    notificationId = notificationAckId,
                                    title = getString(R.string.personal_information_interstitial_confirmation_confirmation_fraction_end_title),
                                    illu = R.drawable.bmsd_successbanner,
                                    actionType = GenericInterstitialAction.CLOSE_AND_ACKNOWLEDGE
                                )
                            )
                        )
                    }
                }
            }
        }

        // Called last, after both observers exist, so the view model's first state and effects
        // reach handlers that are already registered.
        viewModel.start()
    }

    private fun setupRecyclerView() {
        // Uses the binding's RecyclerView, so this must run after the view is created, as it does
        // in onViewCreated.
        val livingsumSimulationResultFragment = binding.recyclerView
        livingsumSimulationResultFragment.adapter = adapter

        livingsumSimulationResultFragment.addDivider()
    }

    /**
     * maxStep and currentStep go straight into the stepper. For example, with maxStep 3 and
     * currentStep 2 the Compose Stepper shows step 2 of 3. Calling this again replaces the earlier
     * content.
     */
    private fun initStepper(title: StringFactory, maxStep: Int, currentStep: Int) {
        binding.stepper.setContent {
            PulsarTheme {
                Stepper(
                    label = title.resolveString(requireContext()),
                    stepCount = maxStep,
                    stepInProgress = currentStep
                )
            }
        }
    }

    /**
     * Unlike the other navigations, this one passes true as the second argument to
     * addWithDefaultAnimations.
     */
    private fun navigateToModopReview() {
        navigator.addWithDefaultAnimations(
            fragment = ReviewInterstitialModopFragment.newInstance(
                notificationId = notificationAckId
            ),
            true
        )
    }
}
