/*
 * Runs one step of a multi-screen flow for professional information. The fragment reads a
 * notification id and a PersonalInformationProfessionalType from its arguments, passes the type to
 * its view model, and renders the entries the view model emits as list rows. States from the view
 * model switch between the loader, a toaster message and the list. Effects either push another
 * instance of this fragment for the next type, or push the modop review screen, the end screen or
 * an error message. Input goes back either as typed text sent on Continue or as a tapped entry
 * sent to viewModel.onAction.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationInterstitialStepFragmentBinding
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalEntry
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalSelectableItemAdapter
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalTextAdapter
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.StepperItemAdapter
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop.ReviewInterstitialModopFragment
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.Companion.isDateScreen
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.Companion.isInputScreen
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_SECTOR
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_START_DATE
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PersonalInformationInterstitialProfessionalFragment :
    MviFragment(R.layout.y) {

    /**
     * The view model takes professionalType as its creation parameter, so the first access to
     * viewModel also reads the fragment arguments, which must already be set.
     */
    private val viewModel: PersonalInformationInterstitialProfessionalViewModel by viewModel {
        parametersOf(professionalType)
    }

    private val binding by createViewBindingDelegate(PersonalInformationInterstitialStepFragmentBinding::bind)

    /**
     * One adapter is kept for the fragment's lifetime, and each ShowContent state replaces all of
     * its items instead of creating a new adapter.
     */
    private val adapter: GenericRecyclerViewAdapter<Any> = GenericRecyclerViewAdapter()

    private lateinit var navigator: FragmentNavigator

    /**
     * Resolved on first use and then cached. Which Bundle read it uses depends on the API level.
     * It throws IllegalStateException when there are no arguments or when the key holds no String.
     */
    private val notificationAckId: String by lazy {
        val arguments = arguments
        val value = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
        } else {
            arguments.get("EXTRA_NOTIFICATION_ACK_ID") as? String
        }
        value ?: error("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * Resolved the same way as notificationAckId. This value picks the kind of screen, the row
     * adapters, the keyboard handling and the date limits.
     */
    private val professionalType: PersonalInformationProfessionalType by lazy {
        val arguments = arguments
        val value = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("EXTRA_PROFESSIONAL", PersonalInformationProfessionalType::class.java)
        } else {
            arguments.get("EXTRA_PROFESSIONAL") as? PersonalInformationProfessionalType
        }
        value ?: error("Missing intent parameter for key: EXTRA_PROFESSIONAL")
    }

    override val menuResId: Int? = R.menu.c

    private var datePicker: MaterialDatePicker<Long>? = null

    /**
     * Holds the latest text from a ProfessionalTextAdapter row. On selection screens it stays
     * null, so Continue sends an empty string.
     */
    private var inputValue: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting here makes a host that lacks FragmentNavigator fail at attach time rather than
        // at the first navigation.
        val appNavigator = context as? FragmentNavigator
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
        this.navigator = appNavigator
    }

    /**
     * A null list leaves both the rows and the button unchanged. Every row adapter receives the
     * full list so that selection callbacks can forward it. The button turns on when any entry has
     * isSelected true, and orFalse treats a null as false. For example, [Title, entry with null,
     * entry with true] enables the button.
     */
    private fun renderEntries(entries: List<ProfessionalEntry>?) {
        entries?.run {
            val items = entries.map {
                createItemAdapter(it, entries)
            }
            adapter.replaceAllItems(items)
            binding.button.isEnabled = this.any { it.isSelected.orFalse() }
        }
    }

    private fun setupRecyclerView() = with(binding) {
        recyclerView.adapter = adapter
    }

    private fun initViews() = with(binding) {
        initNavigationBar(toolbar, showHome = true)
        setupRecyclerView()

        button.setOnClickListener {
            onContinueClicked()
        }
    }

    private fun onContinueClicked() {
        viewModel.onContinue(inputValue.orEmpty())
    }

    /**
     * Builds the picker only once, preselected to today in UTC and limited by calendarConstraints.
     * Its listener writes the chosen date into dateField in DateFormatter.slashDate format. Later
     * calls reuse the same instance and show it only when its dialog is not already showing, so
     * repeated taps never stack two copies.
     */
    private fun showDatePicker(dateField: TextInputEditText) {
        if (datePicker == null) {
            datePicker = MaterialDatePicker.Builder.datePicker()
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setCalendarConstraints(calendarConstraints)
                .build()
            datePicker?.addOnPositiveButtonClickListener {
                val date = dateFromEpochMillis(it)
                dateField.setText(date.format(DateFormatter.slashDate))
            }
            datePicker?.show(childFragmentManager, null)
        } else if (datePicker?.dialog?.isShowing != true) {
            datePicker?.show(childFragmentManager, null)
        }
    }

    private fun setContentVisible(show: Boolean) = with(binding) {
        recyclerView.isGone = !show
    }

    /**
     * Built fresh on each read, but it is read only when the picker is first created.
     */
    private val calendarConstraints: CalendarConstraints
        get() {
            // A start date must lie in the past, any other date in the future
            val constraints = if (professionalType == PROFESSIONAL_START_DATE) {
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
            } else {
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.now())
            }
            return constraints.build()
        }

    /**
     * Any State other than these three is ignored. In the Toasting branch, the toaster is made
     * visible before its message is shown.
     */
    private fun handleStateChange(state: State) {
        when (state) {
            is ProfessionalEventState.Loading -> with(binding) {
                loader.show()
                setContentVisible(false)
            }

            is ProfessionalEventState.Toasting -> with(binding) {
                toaster.run {
                    isVisible = true
                    showMessageResource()
                }
            }

            is ProfessionalEventState.ShowContent -> {
                // Rendering waits for the loader's hide callback, so the rows appear only after
                // the loader is gone.
                binding.loader.hide {
                    renderEntries(state.entries)
                    // On text-input screens the keyboard is dismissed each time the content is
                    // rendered.
                    if (isInputScreen(professionalType)) {
                        activity?.hideKeyboard()
                    }
                    setContentVisible(true)
                }
            }
        }
    }

    private fun showEndScreen() {
        // The end screen is pushed only after the toaster has finished dismissing. It reuses the
        // same notification id and has the CLOSE_PARENT action.
        binding.toaster.dismiss {
            navigator.addWithDefaultAnimations(
                GenericInterstitialFragment.newInstance(
                    appbarTitle = R.string.F0,
                    params = GenericInterstitialParams(
                        notificationId = notificationAckId,
                        title = getString(R.string.n2),
                        picto = R.drawable.p,
                        actionType = GenericInterstitialAction.CLOSE_PARENT
                    )
                )
            )
        }
    }

    private fun showModop() {
        // Unlike the other pushes, this one passes false as the second argument to
        // addWithDefaultAnimations.
        navigator.addWithDefaultAnimations(
            ReviewInterstitialModopFragment.newInstance(
                notificationAckId,
                reviewType = MajCCReviewType.REVIEW_CSP
            ),
            false
        )
    }
    /**
     * Each step of the flow is a new instance of this same fragment on the navigator stack,
     * sharing the notification id and carrying the next type.
     */
    private fun navigateToProfessionalInputScreen(personalInformationProfessionalType: PersonalInformationProfessionalType) {
        navigator.addWithDefaultAnimations(
            newInstance(
                notificationAckId,
                personalInformationProfessionalType
            )
        )
    }

    private fun createItemAdapter(professionalEntry: ProfessionalEntry, entries: List<ProfessionalEntry>): ItemAdapter<*> {
        // Title and Stepper entries always get fixed adapters. Every other entry becomes a text
        // row on input screens and a selectable row on all other screens.
        return when (professionalEntry) {
            is ProfessionalEntry.Title ->
                SectionLargeCenteredItemAdapter(professionalEntry)
            is ProfessionalEntry.Stepper ->
                StepperItemAdapter(professionalEntry)
            else -> {
                if (isInputScreen(professionalType)) {
                    ProfessionalTextAdapter(
                        professionalEntry,
                        professionalType,
                        {
                            // Continue is enabled only for 1 to 32 characters. An empty or null
                            // value, or one of 33 characters, disables it, while "Paris" (5
                            // characters) enables it. The text is stored even when it is out of
                            // range.
                            binding.button.isEnabled =
                                !it.isNullOrEmpty() && (it.length <= 32)
                            inputValue = it
                        },
                        { dateField ->
                            if (isDateScreen(professionalType)) {
                                showDatePicker(dateField)
                            }
                        }
                    )
                } else {
                    ProfessionalSelectableItemAdapter(
                        professionalEntry,
                        {
                            // The tapped entry and the full list go to the view model, which
                            // decides the next state or effect.
                            viewModel.onAction(professionalEntry, entries)
                        }
                    )
                }
            }
        }
    }

    /**
     * The message's only action sets RESULT_CANCELED and finishes the whole activity, ending the
     * flow rather than just this step.
     */
    fun showError() {
        binding.loader.hide {
            showGenericMessage(
                messageOptions = MessageOptions(
                    message = fromResources(R.string.F),
                    title = fromResources(R.string.G),
                    illustration = R.drawable.b
                ),
                actionOptions = ActionOptions(
                    primaryAction = {
                        requireActivity().setResult(Activity.RESULT_CANCELED)
                        requireActivity().finish()
                    },
                    primaryActionName = fromResources(R.string.E)
                )
            )
        }
    }

    override fun handleBackPress() {
        // The view model is told to remove its last entry before this fragment is removed with the
        // R.anim.a and R.anim.b animations.
        viewModel.removeLastEntry()
        navigator.remove(this, R.anim.a, R.anim.b)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States and effects are observed, and the views set up, before viewModel.start(), so
        // whatever start emits finds them ready.
        observeStates(viewModel, ::handleStateChange)
        observeEffects(viewModel) { effect: Effect ->
            when (effect) {
                is ProfessionalEventEffect.GoToSector -> {
                    // GoToSector always opens the PROFESSIONAL_SECTOR screen, while
                    // GoToProfessionalInput uses the type carried by the effect.
                    navigateToProfessionalInputScreen(PROFESSIONAL_SECTOR)
                }
                is ProfessionalEventEffect.GoToProfessionalInput -> {
                    navigateToProfessionalInputScreen(effect.personalInformationProfessionalType)
                }
                is ProfessionalEventEffect.GoToModop -> {
                    showModop()
                }
                is ProfessionalEventEffect.GoToEnd -> {
                    showEndScreen()
                }
                is ProfessionalEventEffect.ShowError -> {
                    showError()
                }
            }
        }
        initViews()
        viewModel.start()
    }

    companion object {
        /**
         * Sets both argument keys that the lazy properties read. A fragment created any other way
         * throws on first access to either property.
         */
        fun newInstance(notificationId: String, personalInformationProfessionalType: PersonalInformationProfessionalType) = PersonalInformationInterstitialProfessionalFragment().apply { arguments = bundleOf(
            "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
            "EXTRA_PROFESSIONAL" to personalInformationProfessionalType
        ) }
    }
}
