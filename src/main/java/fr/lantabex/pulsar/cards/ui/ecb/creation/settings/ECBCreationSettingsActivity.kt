/*
 * Collects a name, expiry date and maximum amount for a new card, streams each edit to the view
 * model and renders the states and effects it emits. initContent sets the layout, wires the input
 * watchers and only then starts observing, so watchers exist before any validation state arrives.
 * A Loading state hides the form behind the loader, and a success state swaps the loader for a
 * message with two exits. One exit returns the card id directly. The other asks the view model for
 * a navigation effect, which launches the digital card display and passes its result back as this
 * activity's own result.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbCreationSettingsBinding
import android.view.inputmethod.EditorInfo
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.utils.displayErrorWithContact
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.extension.android.setSecure
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.utils.getAmountValue
import fr.lantabex.pulsar.ui.utils.updateEndIconVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ECBCreationSettingsActivity : MviActivity() {

    companion object {}

    override val menuResId: Int? = R.menu.a

    /**
     * Built without synchronisation because it is only read from main-thread lifecycle and UI
     * callbacks.
     */
    private val binding: CardEcbCreationSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardEcbCreationSettingsBinding.inflate(layoutInflater)
    }

    // Required intent extras: a missing value makes the activity fail
    private val cardIdParam: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // From API 33 the typed overload is used; on older levels the untyped lookup plus a
            // safe cast turns a value of the wrong type into null, which then throws below.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("CARD_INTENT_ARG_CARD_ID", String::class.java)
            else -> extras.get("CARD_INTENT_ARG_CARD_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: CARD_INTENT_ARG_CARD_ID")
    }
    private val ecbTypeParam: Int by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // javaObjectType gives the boxed Integer class, because Int::class.java would be the
            // primitive type.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("CARD_INTENT_ARG_ECB_TYPE", Int::class.javaObjectType)
            else -> extras.get("CARD_INTENT_ARG_ECB_TYPE") as? Int
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: CARD_INTENT_ARG_ECB_TYPE")
    }

    /**
     * Koin evaluates this block when the view model is first created, so both lazy extras are read
     * at that moment and a missing one throws there rather than at launch.
     */
    private val viewModel: ECBCreationSettingsViewModel by viewModel {
        parametersOf(cardIdParam, ecbTypeParam)
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity reaches
     * STARTED, as the AndroidX result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            finishWithResult(result)
        }

    /**
     * Triggers the same creation request as the submit button.
     */
    override fun onSuccess() {
        viewModel.onCreationButtonClicked()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        setSecure()

        initInputFields()

        observeStates(viewModel) { state ->
            when (state) {
                is ECBCreationSettingsState.Loading -> {
                    binding.payeeNewScrollContent.visibility = View.GONE
                    // The loader stays up until a success state hides it in showSuccessMessage.
                    binding.eCardCreationLoader.showLoadRes(R.string.L5)
                }

                is ECBCreationSettingsState.CreationSuccess -> showSuccessMessage(state.cardName, state.cardId)

                is ECBCreationSettingsState.CreationFailed -> showGenericBapiErrorDialog()

                is ECBCreationSettingsState.CreationGenericError -> {
                    displayErrorWithContact(
                        title = state.title,
                        message = state.message
                    )
                }

                is ECBCreationSettingsState.FieldValidationChanged -> applyFieldValidation(
                    state.dateValidation,
                    state.amountValidation,
                    state.isValidationButtonEnabled
                )
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is ECBCreationSettingsEffect.OnNavigateToDigitalCardDisplay -> openDigitalCardDisplay(effect.eCardDataBlock)
            }
        }

        // Called once per initContent, after the observers are attached.
        viewModel.trackCharacteristicsChoice()
    }

    /**
     * The only action closes the activity without setting a result.
     */
    private fun showGenericBapiErrorDialog() {
        showGenericMessage(
            MessageOptions(
                illustration = R.drawable.l,
                title = R.string.x6.fromResources()
            ),
            ActionOptions(
                primaryActionName = R.string.N4.fromResources(),
                primaryAction = { finish() }
            )
        )
    }

    private fun showSuccessMessage(cardName: String, cardId: String) {
        // The message is shown from the loader's hide callback, so it appears only after the
        // loader is gone.
        binding.eCardCreationLoader.hide {
            showGenericMessage(
                messageOptions = MessageOptions(
                    message = R.string.M5.fromResources(),
                    title = R.string.P5.fromResources(cardName),
                    illustration = R.drawable.v
                ),
                actionOptions = ActionOptions(
                    primaryActionName = R.string.O5.fromResources(),
                    primaryAction = { viewModel.onDigitalCardDisplayClicked() },
                    secondaryActionName = R.string.N5.fromResources(),
                    secondaryAction = {
                        Intent().apply {
                            putExtra("CARD_ID", cardId)
                            // Returns the created card's id under CARD_ID with result code 12 and
                            // ends the flow.
                            setResult(12, this)
                            finish()
                        }
                    }
                )
            )
        }
    }

    private fun finishWithResult(result: ActivityResult) {
        // Forwards the launched activity's code and data unchanged, so whoever started this screen
        // sees the digital card display's outcome.
        setResult(result.resultCode, result.data)
        finish()
    }

    private fun openDigitalCardDisplay(eCardDataBlock: String) {
        CardNavigationHelper.openDigitalCardDisplay(this, eCardDataBlock, resultLauncher)
    }

    private fun initInputFields() {
        // Each field gets two watchers. The first toggles the end icon of the enclosing layout as
        // soon as the text is non-empty. The second sends the settled value to the view model
        // after every edit, so validation is recomputed on each keystroke.
        with(binding.amountField) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.eCardMaxAmount.updateEndIconVisibility(
                        validator = { !s.isNullOrEmpty() }
                    )
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // The amount is read through getAmountValue rather than the raw text.
                    viewModel.onAmountChanged(getAmountValue())
                }
            })
        }

        with(binding.textField) {
            // Appends to the existing filters instead of replacing them, capping the name at 64
            // characters while keeping any filters set in the layout.
            filters = filters + InputFilter.LengthFilter(64)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.eCardName.updateEndIconVisibility(
                        validator = { !s.isNullOrEmpty() }
                    )
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // A null text is sent as an empty string, so the view model always receives a
                    // non-null name.
                    viewModel.onCardNameChanged(text?.toString().orEmpty())
                }
            })
            // The IME action chain moves focus from name to date to amount.
            onDoneAction(imeAction = EditorInfo.IME_ACTION_NEXT) {
                binding.dateField.requestFocus()
            }
        }

        with(binding.dateField) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.eCardExpirationDate.updateEndIconVisibility(
                        validator = { !s.isNullOrEmpty() }
                    )
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onDateChanged(text?.toString().orEmpty())
                }
            })
            onDoneAction(imeAction = EditorInfo.IME_ACTION_NEXT) {
                binding.amountField.requestFocus()
            }
        }

        binding.submitButton.setOnClickListener {
            viewModel.onCreationButtonClicked()
        }
    }

    /**
     * Each field is shown in one of two ways. With Error, the layout shows the error text and the
     * field's warning line is hidden. Any other state clears the error and shows the warning. For
     * example, a date in Error with an amount in another state shows the date error, hides only
     * the date warning and shows the amount warning.
     */
    private fun applyFieldValidation(
        dateValidation: ECBCreationSettingsViewModel.ECBCreationSettingsFieldState,
        amountValidation: ECBCreationSettingsViewModel.ECBCreationSettingsFieldState,
        isValidationButtonEnabled: Boolean
    ) {
        if (dateValidation == ECBCreationSettingsViewModel.ECBCreationSettingsFieldState.Error) {
            binding.eCardExpirationDate.error = getString(R.string.I5)
            binding.eCardExpirationWarning.visibility = View.GONE
        } else {
            binding.eCardExpirationDate.error = null
            binding.eCardExpirationWarning.visibility = View.VISIBLE
        }

        if (amountValidation == ECBCreationSettingsViewModel.ECBCreationSettingsFieldState.Error) {
            binding.eCardMaxAmount.error = getString(R.string.J5)
            binding.eCardMaxAmountWarning.visibility = View.GONE
        } else {
            binding.eCardMaxAmount.error = null
            binding.eCardMaxAmountWarning.visibility = View.VISIBLE
        }

        // The button is enabled only as the view model decides; the activity adds no check of its
        // own.
        binding.submitButton.isEnabled = isValidationButtonEnabled
    }
}
