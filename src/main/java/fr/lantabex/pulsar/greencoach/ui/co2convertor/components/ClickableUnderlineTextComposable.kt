/*
 * Shows one resource sentence in the regular text color, underlines a four-character span starting
 * where the link text first occurs in it, and makes the whole sentence clickable text whose taps
 * go to the view model's learn-more handler.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorViewModel

@Composable
internal fun ClickableUnderlineText(modifier: Modifier = Modifier, viewModel: ConvertorViewModel) {
    val style = MaterialTheme.typography.titleLMedium

    val text =
        buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.textRegular,
                ),
            ) {
                // The same sentence resource is read again below to locate the link text, so the
                // underline offsets are computed against exactly this appended string.
                append(stringResource(id = R.string.convertor_learn_more_sentence))
            }
            // Underlines the link part found inside the sentence
            addStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.textRegular,
                    textDecoration = TextDecoration.Underline
                ),
                stringResource(id = R.string.convertor_learn_more_sentence).indexOf(stringResource(id = R.string.convertor_learn_more_link)),
                stringResource(id = R.string.convertor_learn_more_sentence).indexOf(stringResource(id = R.string.convertor_learn_more_link)) + 4
            )
        }

    // The tap offset is never checked, so a tap anywhere on the sentence, underlined or not, calls
    // onLearnClicked.
    ClickableText(
        text = text,
        modifier = modifier,
        style = style,
        onClick = {
            viewModel.onLearnClicked()
        }
    )
}
