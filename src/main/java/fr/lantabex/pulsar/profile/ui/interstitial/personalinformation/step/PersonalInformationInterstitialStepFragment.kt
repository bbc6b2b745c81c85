/*
 * Shows one step of a personal-information interstitial flow as a RecyclerView of step entries
 * with a continue button, driven by an MVI view model built with the step type. The step type and
 * a notification id come from the fragment arguments. States from the view model are drawn by
 * showContent as a loader, a toaster or the entry list. Effects become navigator.replace calls to
 * another step of this same class, or to the confirmation, professional or end screen, and every
 * such screen receives the same notification id. Back press removes this fragment, while
 * isDismissible shows an abandon dialog.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationInterstitialStepFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.PersonalInformationInterstitialConfirmationFragment
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.PersonalInformationInterstitialProfessionalFragment
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.StepperItemAdapter
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepAdapter
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepEntry
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationStepType
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PersonalInformationInterstitialStepFragment : MviFragment(R.layout.personal_information_interstitial_step_fragment) {

    companion object {

        /**
         * Bundle keys shared by newInstance and the two lazy readers below; the second key carries
         * the step type.
         */
        private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"
        private const val EXTRA_STUDY_CATEGORY = "EXTRA_STUDY_CATEGORY"

        /**
         * Builds the fragment with both values in its arguments bundle, so they are kept when the
         * system recreates the fragment.
         */
        fun newInstance(
            notificationId: String,
            personalInformationStepType: PersonalInformationStepType
        ) = PersonalInformationInterstitialStepFragment().apply {
            arguments = bundleOf(
                EXTRA_NOTIFICATION_ACK_ID to notificationId,
                EXTRA_STUDY_CATEGORY to personalInformationStepType,
            )
        }
    }

    override val menuResId = R.menu.personal_information_interstitial_step_menu

    // Read from the fragment arguments, failing when the key is missing
    private val notificationAckId: String by lazy {
        // The version check picks the typed getter on API 33 and later, and otherwise the untyped
        // get with a safe cast; a missing key or a value of another type gives null.
        val value = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(EXTRA_NOTIFICATION_ACK_ID, String::class.java)
            } else {
                it.get(EXTRA_NOTIFICATION_ACK_ID) as? String
            }
        }
        // Throws IllegalStateException on first access rather than at creation, so a missing id
        // surfaces only when an effect first navigates.
        value ?: error("Missing intent parameter for key: $EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * Read the same way as the notification id; its first access is usually the view model
     * creation, since the view model's parameters are built from it.
     */
    private val studyCategory: PersonalInformationStepType by lazy {
        val value = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(EXTRA_STUDY_CATEGORY, PersonalInformationStepType::class.java)
            } else {
                it.get(EXTRA_STUDY_CATEGORY) as? PersonalInformationStepType
            }
        }
        value ?: error("Missing intent parameter for key: $EXTRA_STUDY_CATEGORY")
    }

    private lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentNavigator, otherwise attaching throws; every
        // navigation below goes through this field, which is set here before any view exists.
        navigator = context as? FragmentNavigator
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    // View model
    private val viewModel: PersonalInformationInterstitialStepViewModel by viewModel { parametersOf(studyCategory) }

    // View
    private val binding by createViewBindingDelegate(PersonalInformationInterstitialStepFragmentBinding::bind)

    // Adapter
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * Tags a page load whose name depends on whether the step type is a student one, then shows
     * the abandon dialog. Both buttons end in dismiss(), but only the confirm button first calls
     * viewModel.dismiss().
     */
    override fun isDismissible(): Boolean {
        tagManager.tag(
            if (studyCategory.isStudentPersonalInformation()) {
                "majcc_application_Pageload_majcc_infosetudiant_popinabandon"
            } else {
                "majcc_application_Pageload_majcc_infosfonctionpublique_popinabandon"
            }
        )
        showMajorMinorResDialog(
            requireContext(),
            R.string.personal_information_abandon_title,
            R.string.personal_information_abandon_message,
            DialogButtons.MajorMinor(
                getString(R.string.personal_information_abandon_confirm),
                {
                    viewModel.dismiss()
                    dismiss()
                },
                getString(R.string.personal_information_abandon_cancel),
                {
                    dismiss()
                }
            ),
            false
        ).show()
        // Returns true as soon as the dialog is shown, before the user picks either button.
        return true
    }

    /**
     * Back press removes only this fragment with the SDK remove animations and skips the abandon
     * dialog.
     */
    override fun handleBackPress() {
        navigator.remove(
            this,
            fr.lantabex.pulsar.sdk.R.anim.fragment_remove_enter,
            fr.lantabex.pulsar.sdk.R.anim.fragment_remove_exit
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives a configuration change while this callback still runs, so
        // selections are also cleared on rotation.
        viewModel.clearSelections()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before viewModel.start() at the end of this method, so they are
        // in place for what start produces.
        observeStates(viewModel, ::showContent)
        // Most effects replace this fragment; three of them push a new instance of this class with
        // another step type, which chains the steps. OnHighSchoolSelected does not navigate: it
        // resolves the high-school step title with the context and hands the id and text back to
        // the view model.
        observeEffects(viewModel) {
            when (it) {
                is GoToAlternationStudy -> navigator
                    .replace(
                        fragment = PersonalInformationInterstitialConfirmationFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationType = PersonalInformationType.STUDENT_ALTERNATION
                        )
                    )

                is GoToCategoryPublicFunction -> navigator
                    .replace(
                        fragment = PersonalInformationInterstitialStepFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationStepType = PersonalInformationStepType.PUBLIC_FUNCTION_CATEGORY
                        )
                    )

                is GoToEnd -> binding
                    .toaster
                    .dismiss {
                        // Navigation to the end screen waits for the toaster's hide callback (as
                        // its siblings do), so the toaster is gone before this step is replaced.
                        navigator.replace(
                            fragment = GenericInterstitialFragment.newInstance(
                                R.string.personal_information_end_title,
                                params = GenericInterstitialParams(
                                    notificationId = notificationAckId,
                                    title = getString(R.string.personal_information_end_submit),
                                    illu = R.drawable.personal_information_end_image,
                                    actionType = GenericInterstitialAction.CLOSE_PARENT
                                )
                            )
                        )
                    }

                is GoToProfessional -> navigator
                    .replace(
                        fragment = PersonalInformationInterstitialProfessionalFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationProfessionalType = PersonalInformationProfessionalType.PROFESSIONAL_CONTRACT_TYPOLOGIES
                        )
                    )

                is GoToSpecialityPublicFunction -> navigator
                    .replace(
                        fragment = PersonalInformationInterstitialStepFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationStepType = PersonalInformationStepType.PUBLIC_FUNCTION_SPECIALITY
                        )
                    )

                is GoToSpecialityStudy -> navigator
                    .replace(
                        fragment = PersonalInformationInterstitialStepFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationStepType = PersonalInformationStepType.STUDY_SPECIALITY
                        )
                    )

                is GoToYearStudy -> navigator
                    .replace(
                        fragment = PersonalInformationInterstitialStepFragment.newInstance(
                            notificationId = notificationAckId,
                            personalInformationStepType = PersonalInformationStepType.STUDY_YEAR
                        )
                    )

                is OnHighSchoolSelected -> viewModel.onHighSchoolSelected(
                    id = PersonalInformationStepType.STUDENT_HIGH_SCHOOL.id,
                    title = PersonalInformationStepType.STUDENT_HIGH_SCHOOL.title.resolveString(
                        requireContext()
                    )
                )
            }
        }

        // The adapter and button listener are set up before start so that the first content has a
        // list to fill.
        setupViews()
        viewModel.start()
    }

    private fun setupViews() {
        initNavigationBar(binding.toolbar, true)

        setupRecyclerView()

        // The button's enabled state is not set here; initItems sets it from the selections.
        binding.actionButton.setOnClickListener { viewModel.onContinue() }
    }

    private fun setupRecyclerView() {
        // The adapter is a fragment field, so the same instance is reattached when the view is
        // recreated.
        binding.recyclerView.adapter = adapter
    }

    /**
     * Loading, Toasting and ShowContent are the only states handled; any other state is ignored.
     */
    private fun showContent(state: State) {
        when (state) {
            is StepEventState.Loading -> binding.loader.show()
            is StepEventState.Toasting -> {
                // The toaster is made visible before either branch, so even the non-error case
                // leaves it visible and relies on dismiss() to hide it.
                binding.toaster.isVisible = true
                // An error shows the toaster's error message; any other Toasting state hides it.
                if (state.isError) {
                    binding.toaster.showError(
                        R.string.personal_information_step_toaster_action
                    )
                } else {
                    binding.toaster.dismiss()
                }
            }
            is StepEventState.ShowContent -> {
                // The list is revealed and filled only in the loader's hide callback, so entries
                // never show under the loader.
                binding.loader.hide {
                    binding.recyclerView.isVisible = true
                    initItems(state.entries)
                }
            }
        }
    }

    /**
     * Null entries change nothing and leave the list and button as they were. Title entries become
     * centered section headers and Stepper entries become stepper rows; any other entry becomes a
     * clickable StepAdapter row.
     */
    private fun initItems(entries: List<StepEntry>?) {
        entries
            ?.let { stepEntries ->
                adapter.addItems(
                    newItems = stepEntries.map { stepEntry ->
                        when (stepEntry) {
                            is StepEntry.Title -> SectionLargeCenteredItemAdapter(
                                model = stepEntry
                            )

                            is StepEntry.Stepper -> StepperItemAdapter(
                                model = stepEntry
                            )

                            else -> StepAdapter(
                                model = stepEntry
                            ) {
                                // The whole entry list is passed along with the clicked entry, so
                                // the view model receives every entry of the step and not only the
                                // tapped one.
                                viewModel.onAction(
                                    stepEntry = stepEntry,
                                    entries = stepEntries
                                )
                            }
                        }
                    }
                )

                // Enabled when at least one entry is selected, with a null isSelected counted as
                // false; for example [Title(null), A(false), B(true)] enables it, while an empty
                // list disables it.
                binding.actionButton.isEnabled = stepEntries.any { stepEntry -> stepEntry.isSelected.orFalse() }
            }
    }
}
