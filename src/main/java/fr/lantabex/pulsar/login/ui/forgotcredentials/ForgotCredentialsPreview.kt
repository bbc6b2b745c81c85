package fr.lantabex.pulsar.login.ui.forgotcredentials

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.ui.Container

/**
 * The previews pass empty lambdas, so each renders only a bare Container, whatever its name says.
 */
@Preview
@Composable
fun PreviewForgotIdentifierScreen() {
    Container(
        containerState = {},
        state = {}
    )
}

@Preview
@Composable
fun PreviewForgotIdentifierUserInputScreen() {
    Container(
        containerState = {},
        state = {}
    )
}

@Preview
@Composable
fun PreviewForgotIdentifierPasswordScreen() {
    Container(
        containerState = {},
        state = {}
    )
}

@Preview
@Composable
fun PreviewForgotIdentifierSirenInputScreen() {
    Container(
        containerState = {},
        state = {}
    )
}

@Preview
@Composable
fun PreviewForgotCredentialsSuccessScreen() {
    // Unlike the other previews, no containerState is passed, so Container's default applies.
    Container(
        state = {}
    )
}

@Preview
@Composable
fun PreviewForgotPasswordPanCardScreen() {
    Container(
        containerState = {},
        state = {}
    )
}
