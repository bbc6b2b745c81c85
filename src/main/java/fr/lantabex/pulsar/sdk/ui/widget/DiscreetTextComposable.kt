package fr.lantabex.pulsar.sdk.ui.widget

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.utils.stringFactoryBuilder
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.utils.getThemeColor

/**
 * Displays blurred text on theme change to discreet mode
 *
 * @param text text resource to display
 * @param modifier the Modifier to be applied to this text
 * @param textColor the text color
 */
@Composable
fun DiscreetText(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    @AttrRes textColor: Int = android.R.attr.textColorPrimary
) {
    // The resource is resolved in composition, so it follows configuration changes such as locale.
    DiscreetText(
        text = stringResource(text),
        modifier = modifier,
        textColor = textColor
    )
}

/**
 * Displays blurred text on theme change to discreet mode
 *
 * @param text text to display
 * @param modifier the Modifier to be applied to this text
 * @param textColor the text color
 */
@Composable
fun DiscreetText(
    text: StringFactory,
    modifier: Modifier = Modifier,
    @AttrRes textColor: Int = android.R.attr.textColorPrimary
) {
    DiscreetText(
        text = stringFactoryBuilder(text),
        modifier = modifier,
        textColor = textColor
    )
}

/**
 * Displays blurred text on theme change to discreet mode
 *
 * @param text text to display
 * @param modifier the Modifier to be applied to this text
 * @param textColor the text color
 * @param textStyle the text style
 */
@Composable
fun DiscreetText(
    text: String,
    modifier: Modifier = Modifier,
    @AttrRes textColor: Int = android.R.attr.textColorPrimary,
    @StyleRes textStyle: Int = R.style.DiscreetTextAppearance
) {
    // Read during composition because the update lambda is not composable. It is needed to resolve
    // the textColor theme attribute.
    val context = LocalContext.current

    // factory creates the view once. update runs again whenever text, textStyle or textColor
    // change, so all three are reapplied there.
    AndroidView(
        factory = { DiscreetTextView(it) },
        modifier = modifier,
        update = {
            it.text = text
            TextViewCompat.setTextAppearance(it, textStyle)
            it.setTextColor(context.getThemeColor(textColor))
        }
    )
}

@Composable
@Preview
private fun DiscreetTextPreview() {
    Container {
        // An amount sample shows the blur applied in preview, where DiscreetTextView always blurs.
        DiscreetText(text = "123,00 €")
    }
}
