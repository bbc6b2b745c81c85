/*
 * Shows an interstitial screen for one PersonalInformationType and one notification ack id, both
 * read lazily from the arguments that newInstance writes. onViewCreated wires the toolbar, dock
 * and confirm button, and registers an observer that writes each ShowContent title into the
 * subtitle. It then calls viewModel.start(). The confirm button pushes the confirmation fragment
 * through the FragmentNavigator captured in onAttach. A close attempt opens a two-button exit
 * dialog, and its major button also dismisses the interstitial through the view model.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.MenuRes
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.PersonalInformationInterstitialConfirmationFragment
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PersonalInformationInterstitialFragment :
    MviFragment(R.layout.personal_information_interstitial_fragment) {

    @get:MenuRes
    override val menuResId: Int
        get() = R.menu.profile_interstitial_menu

    // Reads the argument with the typed getter on API 33+, fails when it is missing
    @Suppress("DEPRECATION")
    private val notificationAckId: String by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                args.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        }
        value ?: error("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * Read on first access: when the view model is created, when a close is attempted or when
     * confirm is clicked. A missing value ends in error() at that moment.
     */
    @Suppress("DEPRECATION")
    private val personalInformationType: PersonalInformationType by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_PERSONAL_INFORMATION_TYPE", PersonalInformationType::class.java)
            } else {
                args.get("EXTRA_PERSONAL_INFORMATION_TYPE") as? PersonalInformationType
            }
        }
        value ?: error("Missing intent parameter for key: EXTRA_PERSONAL_INFORMATION_TYPE")
    }

    /**
     * Koin receives personalInformationType as a parameter for building the view model, so first
     * access to viewModel is also what first reads that argument.
     */
    private val viewModel: PersonalInformationInterstitialViewModel by viewModel {
        parametersOf(personalInformationType)
    }

    private val binding: PersonalInformationInterstitialFragmentBinding by createViewBindingDelegate(
        PersonalInformationInterstitialFragmentBinding::bind
    )

    /**
     * Set in onAttach and used only by onConfirmClicked. It holds the host context itself, cast to
     * FragmentNavigator.
     */
    private lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentNavigator, so a wrong host fails as soon as the
        // fragment attaches rather than later on a confirm click.
        navigator = (context as? FragmentNavigator)
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.toolbar, false)
        binding.dock.animateCardElevation(binding.scrollView)
        binding.button.setOnClickListener { onConfirmClicked() }

        // ShowContent is the only state rendered here, and its title is resolved against the
        // current context before it is set as the subtitle.
        observeStates(viewModel) { state ->
            when (state) {
                is ShowContent -> binding.subtitle.text = state.title.resolveString(requireContext())
            }
        }

        // start() computes the title, sends the page-load tag and sets ShowContent, which the
        // observer registered above turns into the subtitle.
        viewModel.start()
    }

    /**
     * Returning true consumes the close. The screen only leaves through the dialog's major button,
     * and isCancelable = false forces a choice between the two buttons.
     */
    override fun isDismissible(): Boolean {
        // The abandonment tag follows isStudentPersonalInformation(), unlike onConfirmClicked,
        // which compares with STUDENT alone.
        if (personalInformationType.isStudentPersonalInformation()) {
            tagManager.tag("majcc_application_Pageload_majcc_infosetudiant_popinabandon")
        } else {
            tagManager.tag("majcc_application_Pageload_majcc_infosfonctionpublique_popinabandon")
        }

        // The major button first dismisses the interstitial through the view model and then closes
        // this screen. The minor button only calls dismiss().
        showMajorMinorResDialog(
            requireContext(),
            title = R.string.interstitial_popup_exit_title,
            message = R.string.interstitial_popup_exit_message,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.interstitial_popup_exit_major_button),
                majorAction = {
                    viewModel.dismissInterstitial()
                    dismiss()
                },
                minorTitle = getString(R.string.interstitial_popup_exit_minor_button),

                minorAction = {
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()

        return true
    }

    private fun onConfirmClicked() {
        // STUDENT maps to STUDENT_CONFIRMATION and every other value to
        // PUBLIC_FUNCTION_CONFIRMATION. For example, a STUDENT_CONFIRMATION argument would yield
        // PUBLIC_FUNCTION_CONFIRMATION.
        val confirmationPersonalInformationType =
            if (personalInformationType == PersonalInformationType.STUDENT) {
                PersonalInformationType.STUDENT_CONFIRMATION
            } else {
                PersonalInformationType.PUBLIC_FUNCTION_CONFIRMATION
            }

        // The confirmation screen receives the same ack id read from this fragment's arguments,
        // together with the mapped type.
        navigator.addWithDefaultAnimations(
            PersonalInformationInterstitialConfirmationFragment.newInstance(
                notificationAckId,
                confirmationPersonalInformationType
            ),
            true
        )
    }

    companion object {
        /**
         * The bundle keys must match the keys the lazy getters read, and notificationId is stored
         * under EXTRA_NOTIFICATION_ACK_ID.
         */
        fun newInstance(
            notificationId: String,
            personalInformationType: PersonalInformationType
        ): PersonalInformationInterstitialFragment =
            PersonalInformationInterstitialFragment().apply {
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                    "EXTRA_PERSONAL_INFORMATION_TYPE" to personalInformationType
                )
            }
    }
}
