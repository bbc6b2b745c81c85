/*
 * Hosts the forgot-credentials flow as a Compose screen driven by ForgotCredentialsViewModel. The
 * credential type read from the launching Intent sets both the view model's parameter and the top
 * bar title. The observed view state picks which step screen is drawn, and effects open a date
 * picker, vibrate or end the activity with a result code. Each step screen gets the view model as
 * its event handler, so user actions go back into it and return as new states or effects. The
 * Siren and password steps drive a shared loader, and when that loader finishes hiding it calls
 * showSuccess on the view model.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.google.android.material.datepicker.MaterialDatePicker
import fr.lantabex.pulsar.compose.ui.ActionLoader
import fr.lantabex.pulsar.compose.ui.TopAppBarCloseAction
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotCredentialInputSirenScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotCredentialUserInputScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotCredentialsSuccessScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotIdentifierPasswordScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotIdentifierScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotPasswordScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotPasswordTypeSelectionScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotPasswordPanCardInputScreen
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Maps the flow's LoaderState onto the compose loader: LOADING shows it, HIDE hides it, and any
 * other value leaves it unchanged. The compose type is written fully qualified because the
 * unqualified LoaderState is a different type. This runs during composition rather than in an
 * effect, so it runs again whenever the calling step recomposes.
 */
@Composable
private fun manageLoader(
    loaderState: fr.lantabex.pulsar.compose.ui.LoaderState,
    state: LoaderState
) {
    when (state) {
        LoaderState.LOADING -> loaderState.loading()
        LoaderState.HIDE -> loaderState.hide()
        else -> Unit
    }
}

/**
 * HapticView is delegated to the instance taken from Koin's global context when the activity
 * object is constructed, so Koin must already be started at that point.
 */
internal class ForgotCredentialsActivity : MviActivity(), HapticView by GlobalContext.get().get<HapticView>() {

    // Reads the Int extra through the typed getter on API 33+, falls back to 0 when absent
    private val credentialType: Int by lazy {
        val extras = intent?.extras
        val value: Int? = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("CREDENTIAL_TYPE", Int::class.javaObjectType)
            else -> extras.get("CREDENTIAL_TYPE") as? Int
        }
        // 0 is LOGIN's index, so a launch without the extra runs the LOGIN flow.
        value ?: 0
    }

    /**
     * Koin creates the view model lazily, with the resolved type as its parameter; for example,
     * extra 1 gives PASSWORD.
     */
    private val viewModel: ForgotCredentialsViewModel by viewModel {
        parametersOf(ForgotCredentialType.fromIndex(credentialType))
    }

    override val isKeepAliveEnabled: Boolean = false

    override fun initContent(savedInstanceState: Bundle?) {
        // When the caller asks to skip the SecurPass choice, the same haptic path as
        // onFillInformationClicked runs at start-up.
        if (intent.getBooleanExtra("extra_skip_choice_securpass_or_normal", false)) {
            viewModel.onNextClicked()
        }

        // This value comes from the same credentialType as the view model's parameter, so the
        // title, the user-input step and the success step always match the view model's type.
        val forgotCredentialType = ForgotCredentialType.fromIndex(credentialType)

        setContent {
            // The composition starts on ForgotLoginInfo whatever the type, and shows the view
            // model's state only after observeStates delivers one. remember keeps this state
            // across recompositions.
            var state by remember {
                mutableStateOf<ForgotCredentialsViewState>(ForgotCredentialsViewState.ForgotLoginInfo)
            }
            // Starts false, so the close action stays hidden until the first state callback runs.
            var allowClose by remember {
                mutableStateOf(false)
            }
            val loaderState = rememberLoaderState()

            Container(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(id = forgotCredentialType.title),
                        actions = {
                            if (allowClose) {
                                // This finishes without calling setResult, and setResult is only
                                // called in the effect branches, so closing here returns
                                // RESULT_CANCELED with no data.
                                TopAppBarCloseAction(onClick = { finish() })
                            }
                        }
                    )
                },
                actionLoader = {
                    ActionLoader(
                        loaderState = loaderState,
                        onHiddenCallback = viewModel::showSuccess
                    )
                }
            ) {
                // The state is copied into a local because a delegated var cannot be smart-cast;
                // the local lets the is branches read each state's fields.
                when (val viewState = state) {
                    ForgotCredentialsViewState.ForgotLoginInfo -> ForgotIdentifierScreen(
                        eventHandler = viewModel
                    )
                    ForgotCredentialsViewState.ForgotPasswordTypeSelection -> ForgotPasswordTypeSelectionScreen(
                        onSecurPassClicked = {
                            viewModel.onSecurPassClicked()
                        },
                        onFillInformationClicked = {
                            viewModel.onNextClicked()
                        }
                    )
                    ForgotCredentialsViewState.ForgotPasswordInfo -> ForgotPasswordScreen(
                        eventHandler = viewModel
                    )
                    is ForgotCredentialsViewState.InputUserInfo ->
                        ForgotCredentialUserInputScreen(inputState = viewState, eventHandler = viewModel, forgotCredentialType = forgotCredentialType)
                    is ForgotCredentialsViewState.InputSiren -> {
                        // Both the Siren step and the password step push their own loaderState
                        // into the shared loader before they draw.
                        manageLoader(loaderState, viewState.loaderState)
                        ForgotCredentialInputSirenScreen(
                            viewState,
                            viewModel
                        )
                    }
                    is ForgotCredentialsViewState.InputPassword -> {
                        manageLoader(loaderState, viewState.loaderState)
                        ForgotIdentifierPasswordScreen(
                            viewState,
                            viewModel
                        )
                    }
                    is ForgotCredentialsViewState.InputPanCard -> {
                        // The PAN card step does not call manageLoader, so the loader keeps
                        // whatever value it was last given.
                        ForgotPasswordPanCardInputScreen(
                            viewState,
                            viewModel
                        )
                    }
                    ForgotCredentialsViewState.ForgotCredentialsSuccess -> ForgotCredentialsSuccessScreen(
                        eventHandler = viewModel,
                        forgotCredentialType = forgotCredentialType
                    )
                }
            }

            // observeStates is called inside setContent so that its callback can write the
            // remembered state. Any emitted state that is not a ForgotCredentialsViewState is
            // ignored.
            observeStates(viewModel) {
                if (it is ForgotCredentialsViewState) {
                    state = it
                }
                // This is recomputed on every callback, including ignored ones, so the close
                // action shows on every step except ForgotCredentialsSuccess.
                allowClose = state != ForgotCredentialsViewState.ForgotCredentialsSuccess
            }
        }

        // Effects are collected outside the composition. The cast throws ClassCastException if any
        // other Effect type arrives.
        observeEffects(viewModel) { event ->
            when (event as ForgotCredentialsEvent) {
                ForgotCredentialsEvent.ShowCalendar      -> {
                    showDatePicker()
                }
                ForgotCredentialsEvent.LoginWithSecurPass -> {
                    // Both outcomes return RESULT_OK, so only this extra tells them apart: 100 for
                    // a SecurPass login and 101 for a normal finish.
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "forgot_credential_result",
                            100
                        )
                    )
                    // setResult has to run before finish for the result to reach the caller.
                    finish()
                }
                ForgotCredentialsEvent.OnFinish -> {
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "forgot_credential_result",
                            101
                        )
                    )
                    finish()
                }
                ForgotCredentialsEvent.Haptic -> {
                    vibrateClick()
                }
            }
        }
    }

    /**
     * A new picker is built on each ShowCalendar effect. Its positive button passes the selected
     * epoch millis through dateFromEpochMillis to onDatePicked.
     */
    private fun showDatePicker() {
        val datePicker = MaterialDatePicker.Builder.datePicker().build()
        datePicker.show(supportFragmentManager, datePicker.toString())
        datePicker.addOnPositiveButtonClickListener {
            viewModel.onDatePicked(dateFromEpochMillis(it))
        }

    }
}
