/*
 * Renders one step of the forgot-credentials flow, in which the user types a number on an
 * on-screen keypad and then validates it. The screen keeps no state of its own apart from scroll
 * position. It reads everything from a ForgotCredentialsViewState.InputPanCard and sends every key
 * press, deletion and click back through ForgotCredentialsEventHandler. The typed text is padded
 * with a fill character and split into groups of four for display. A ToasterLoadingProgressBar
 * view follows the state's loader value to show a loading message or to dismiss itself.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.ui.lazyKeyboardGrid
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R as LoginR
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewState
import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.login.ui.forgotcredentials.PreviewForgotPasswordPanCardScreen
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar

/**
 * Draws the state as it is: the input text, whether validate is enabled and the loader state all
 * come from the caller, so any change must arrive as a new state.
 */
@Composable
fun ForgotPasswordPanCardInputScreen(
    state: ForgotCredentialsViewState.InputPanCard,
    eventHandler: ForgotCredentialsEventHandler
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(LoginR.string.E0),
            style = MaterialTheme.typography.titleMMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Paddings.spacing24,
                    start = Paddings.spacing16,
                    end = Paddings.spacing16
                )
        )

        Spacer(modifier = Modifier.weight(0.5f))

        Image(
            painter = painterResource(LoginR.drawable.f),
            contentDescription = "Carte bancaire",
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing16)
        )

        Spacer(modifier = Modifier.weight(1f))

        // The raw state.input is passed unpadded; NewVerificationInput pads it for display, while
        // the keypad and the delete guard see the real text.
        NewVerificationInput(
            textToFill = state.input,
            onKeyClicked = { eventHandler.onCardKeyClicked(it) },
            onDeleteClicked = eventHandler::onDeleteCardNumberEntryClicked
        )

        ThemedContainer {
            // The button is clickable only while state.showValidate is true; the handler decides
            // when the entry is complete.
            buttonPrimary(
                text = stringResource(LoginR.string.V),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                isEnabled = state.showValidate,
                onClick = {
                    eventHandler.onNextClicked()
                }
            )
        }

    }

    // The update block reads state.loaderState, so Compose runs it again whenever that value
    // changes; it is emitted after the Column, not inside it.
    AndroidView(
        factory = { ToasterLoadingProgressBar(it) },
        modifier = Modifier.fillMaxHeight(),
        update = {  toaster ->
            when (state.loaderState) {
                LoaderState.LOADING -> toaster.showMessageResource(LoginR.string.u1)
                // showSuccess is passed to dismiss as its callback instead of being called here,
                // so the success step is left to the toaster; any other loader value leaves the
                // toaster unchanged.
                LoaderState.HIDE ->
                    toaster.dismiss { eventHandler.showSuccess() }
                else -> Unit
            }
        }
    )




}

/** Displays the input with a space after every group of four characters. */
@Composable
fun CardNumberText(input: String) {

    var text = ""

    input.forEachIndexed { index, char ->
        text += char
        // Adds a space after each fourth character except the last, so "12345678" becomes "1234
        // 5678" and "1234" gets no trailing space.
        if (index % 4 == 3 && index != input.lastIndex) {
            text += " "
        }
    }

    Text(text = text,  modifier = Modifier
        .padding(start = Paddings.spacing16, end = Paddings.spacing16), style = MaterialTheme.typography.titleLMedium)
}

@Composable
fun NewVerificationInput(
    textToFill: String,
    onKeyClicked: (Int) -> Unit = {},
    onDeleteClicked: () -> Unit = {},
    inputFillPattern: Char = '_'
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.spacing16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For the input "12", padding gives "12______" (eight characters), which is displayed as
        // "12__ ____".
        CardNumberText(input = padInput(textToFill, inputFillPattern))
        // Deletion is forwarded only when there is something to delete, so the handler is never
        // asked to delete from empty input.
        iconFromPainter(
            modifier = Modifier
                .padding(start = Paddings.spacing8)
                .clickable(onClick = {
                    if(textToFill.isNotEmpty()) onDeleteClicked()
                }),
            painter = painterResource(id = R.drawable.g),
            contentDescription = "Suppr."
        )
    }
    // The keypad receives the key callback together with the unpadded current text.
    lazyKeyboardGrid(onKeyClicked, textToFill)
}

/** Appends the fill character once for each position from the input length up to [length], inclusive. */
private fun padInput(input: String, inputFillPattern: Char, length: Int = 7): String {
    var finalInput = input
    // Because rangeTo includes both ends, the result is never shorter than length + 1: "12" takes
    // six fill characters (2..7), a seven-character input takes one, and input of eight or more
    // characters is left unchanged.
    input.length
        .rangeTo(length)
        .forEach { finalInput += inputFillPattern }
    return finalInput
}


/**
 * Renders the shared PreviewForgotPasswordPanCardScreen on the default and four named device
 * profiles.
 */
@Preview
@Preview(device = Devices.PIXEL_4A)
@Preview(device = Devices.NEXUS_10)
@Preview(device = Devices.PIXEL_C)
@Preview(device = Devices.FOLDABLE)
@Composable
private fun preview() {
    PreviewForgotPasswordPanCardScreen()
}
