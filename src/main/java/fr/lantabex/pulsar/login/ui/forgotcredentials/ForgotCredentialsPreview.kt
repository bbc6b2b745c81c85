/*
 * Compose tooling previews for the forgot-credentials step screens, built from internal lambda
 * values declared below the preview functions. Every screen gets an anonymous
 * ForgotCredentialsEventHandler with no overrides, so taps and inputs do nothing. Sample state is
 * fixed: placeholder bank names and country codes, an empty InputUserData, and "1234" as the
 * second argument of InputPassword and InputPanCard. None of these previews wires up an
 * ActionLoader, so no loading overlay appears.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotCredentialInputSirenScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotCredentialUserInputScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotCredentialsSuccessScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotIdentifierPasswordScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotIdentifierScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.steps.ForgotPasswordPanCardInputScreen

/**
 * Each preview renders its screen inside a Container, under the shared preview title.
 */
@Preview
@Composable
fun PreviewForgotIdentifierScreen() {
    Container(
        topBar = stringContainerPreview,
        content = identifierInfoScreenPreview
    )
}

@Preview
@Composable
fun PreviewForgotIdentifierUserInputScreen() {
    Container(
        topBar = stringContainerPreviewTwo,
        content = userInputScreenPreview
    )
}

@Preview
@Composable
fun PreviewForgotIdentifierPasswordScreen() {
    Container(
        topBar = stringContainerPreviewThree,
        content = passwordScreenPreview
    )
}

@Preview
@Composable
fun PreviewForgotIdentifierSirenInputScreen() {
    Container(
        topBar = stringContainerPreviewFive,
        content = sirenScreenPreview
    )
}

@Preview
@Composable
fun PreviewForgotCredentialsSuccessScreen() {
    // Unlike the other previews, no top bar is passed, so Container's default applies.
    Container(
        content = successScreenPreview
    )
}

@Preview
@Composable
fun PreviewForgotPasswordPanCardScreen() {
    Container(
        topBar = stringContainerPreviewFour,
        content = panCardInputScreenPreview
    )
}

/**
 * Each stringContainerPreview value renders the same R.string.u0 text as a top bar title.
 */
internal val stringContainerPreview: @Composable () -> Unit = { TopAppBarNeo(title = stringResource(id = R.string.u0)) }

/**
 * Container passes PaddingValues to this lambda, but the screen lambdas here ignore it, so content
 * may sit under the top bar in the preview.
 */
internal val identifierInfoScreenPreview: @Composable (PaddingValues) -> Unit =
    {
        ForgotIdentifierScreen(object : ForgotCredentialsEventHandler {})
    }

internal val stringContainerPreviewTwo: @Composable () -> Unit = { TopAppBarNeo(title = stringResource(id = R.string.u0)) }

/**
 * Each map key is the label shown for a country code and each value is the code itself, for
 * example "+33 France" to "+33". LOGIN is the type whose three display flags are all false.
 */
internal val userInputScreenPreview: @Composable (PaddingValues) -> Unit =
    {
        ForgotCredentialUserInputScreen(
            inputState = ForgotCredentialsViewState.InputUserInfo(
                bankList = listOf("Bank 1", "Bank 2"),
                countryCodeList = mapOf("+33 France" to "+33", "+44 UK" to "+44")
            ),
            eventHandler = object : ForgotCredentialsEventHandler {},
            forgotCredentialType = ForgotCredentialType.LOGIN
        )
    }

internal val stringContainerPreviewThree: @Composable () -> Unit = { TopAppBarNeo(title = stringResource(id = R.string.u0)) }

/**
 * The password and PAN card previews both start from an empty InputUserData and the same "1234"
 * second argument, so they render the same sample input.
 */
internal val passwordScreenPreview: @Composable (PaddingValues) -> Unit =
    {
        ForgotIdentifierPasswordScreen(
            state = ForgotCredentialsViewState.InputPassword(InputUserData(), "1234"),
            eventHandler = object : ForgotCredentialsEventHandler {}
        )
    }

internal val stringContainerPreviewFour: @Composable () -> Unit = { TopAppBarNeo(title = stringResource(id = R.string.u0)) }

internal val panCardInputScreenPreview: @Composable (PaddingValues) -> Unit =
    {
        ForgotPasswordPanCardInputScreen(
            state = ForgotCredentialsViewState.InputPanCard(InputUserData(), "1234"),
            eventHandler = object : ForgotCredentialsEventHandler {}
        )
    }

/**
 * The success screen is given LOGIN, whose descriptionSuccess is R.string.s0, so the PASSWORD
 * success text is not previewed.
 */
internal val successScreenPreview: @Composable (PaddingValues) -> Unit =
    {
        ForgotCredentialsSuccessScreen(
            object : ForgotCredentialsEventHandler {},
            ForgotCredentialType.LOGIN
        )
    }

internal val stringContainerPreviewFive: @Composable () -> Unit = { TopAppBarNeo(title = stringResource(id = R.string.u0)) }

/**
 * InputSiren is built from InputUserData alone, so its loaderState is whatever that class defaults
 * to. Unlike in the activity, nothing here feeds that value to a loader.
 */
internal val sirenScreenPreview: @Composable (PaddingValues) -> Unit =
    {
        ForgotCredentialInputSirenScreen(
            state = ForgotCredentialsViewState.InputSiren(InputUserData()),
            eventHandler = object : ForgotCredentialsEventHandler {}
        )
    }
