/*
 * Defines the design system's five button styles as composables: primary, filled secondary,
 * outlined secondary, tertiary and neutral. Each public style passes its work to a Material 3
 * button. Primary goes through BaseButtonPrimary to Button, the secondary styles go through
 * BaseButtonSecondary to OutlinedButton, and tertiary and neutral use TextButton directly. Each
 * one lays out an optional icon before or after the label. Every disabled state, whatever the
 * style, is drawn by BaseButtonPrimary with enabled set to false, so disabled buttons share one
 * look; ButtonNeutral differs only by a transparent container. The lowercase functions repeat the
 * styles with an isEnabled parameter, and ButtonPreview renders every style in light and dark
 * themes.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.surfaceRegular
import fr.lantabex.pulsar.compose.theme.textDisabled
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * Adds nothing over BaseButtonPrimary: the disabled container colour stays at its default
 * resource, unlike ButtonNeutral, which passes a transparent one.
 */
@Composable
fun ButtonPrimary(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) = BaseButtonPrimary(
    text = text,
    modifier = modifier,
    icon = icon,
    enabled = enabled,
    onClick = onClick
)

/**
 * Differs from ButtonSecondaryOutlined only in its colours: a surfaceRegular fill and a border
 * from the button_secondary_filled_border resource, both read from the current theme and resources
 * during composition. When disabled, both colours are ignored, because BaseButtonSecondary then
 * falls back to the disabled primary button.
 */
@Composable
fun ButtonSecondaryFilled(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) = BaseButtonSecondary(
    text = text,
    modifier = modifier,
    backgroundColor = MaterialTheme.colorScheme.surfaceRegular,
    borderColor = colorResource(R.color.button_secondary_filled_border),
    icon = icon,
    enabled = enabled,
    onClick = onClick
)

/**
 * Passes no backgroundColor, so BaseButtonSecondary keeps its Color.Unspecified default. The
 * border takes the theme's primary colour, which is also the colour of the label and icon.
 */
@Composable
fun ButtonSecondaryOutlined(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) = BaseButtonSecondary(
    text = text,
    modifier = modifier,
    borderColor = MaterialTheme.colorScheme.primary,
    icon = icon,
    enabled = enabled,
    onClick = onClick
)

/**
 * A text-only style: when enabled it draws a Material TextButton with the label and icon tinted in
 * the primary colour. The disabled case does not use TextButton's own disabled styling. It
 * switches to the disabled primary button instead, so a disabled tertiary button gains the filled
 * disabled container.
 */
@Composable
fun ButtonTertiary(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    if (enabled) {

        // An empty PaddingValues is zero on every side. It replaces Material's default content
        // padding, so the label and icon sit with no inner inset; every button in this file does
        // the same.
        val contentPadding = PaddingValues()

        // enabled is passed as true because this branch runs only when enabled is true; the
        // disabled state is handled by the else branch.
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = true,
            shape = MaterialTheme.shapes.medium,
            contentPadding = contentPadding
        ) {
            // The icon's position is checked against START here and against END after the label,
            // so a given icon is drawn on one side only, with IconSpacing on the side that faces
            // the text. contentDescription is null because the label already names the action.
            icon?.takeIf { it.position == ButtonIconPosition.START }?.let {
                iconFromPainter(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = ButtonDefaults.IconSpacing)
                        .size(Sizes.size16a),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            // The colour is set on the Text itself rather than through ButtonColors, so it holds
            // regardless of the TextButton's default content colour.
            Text(
                text = text,
                color = MaterialTheme.colorScheme.primary
            )

            icon?.takeIf { it.position == ButtonIconPosition.END }?.let {

                iconFromPainter(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = ButtonDefaults.IconSpacing)
                        .size(Sizes.size16a),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    } else {
        // Keeps the same text, icon and click handler, but renders a disabled filled button with
        // the default disabled container colour. onClick is forwarded, yet the Button is disabled
        // and does not invoke it.
        BaseButtonPrimary(
            text = text,
            modifier = modifier,
            icon = icon,
            enabled = false,
            onClick = onClick
        )
    }
}

/**
 * Uses the same layout as ButtonTertiary, except that the label and icon take the theme's
 * textDiscrete colour instead of primary.
 */
@Composable
fun ButtonNeutral(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    if (enabled) {

        val contentPadding = PaddingValues()

        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = true,
            shape = MaterialTheme.shapes.medium,
            contentPadding = contentPadding
        ) {
            icon?.takeIf { it.position == ButtonIconPosition.START }?.let {
                iconFromPainter(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = ButtonDefaults.IconSpacing)
                        .size(Sizes.size16a),
                    tint = MaterialTheme.colorScheme.textDiscrete
                )
            }

            Text(text = text, color = MaterialTheme.colorScheme.textDiscrete)

            icon?.takeIf { it.position == ButtonIconPosition.END }?.let {
                iconFromPainter(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = ButtonDefaults.IconSpacing)
                        .size(Sizes.size16a),
                    tint = MaterialTheme.colorScheme.textDiscrete
                )
            }
        }
    } else {
        // The transparent container keeps a disabled neutral button as bare text in the disabled
        // colour, matching its enabled look. ButtonTertiary gets the filled disabled container
        // instead.
        BaseButtonPrimary(
            text = text,
            modifier = modifier,
            icon = icon,
            enabled = false,
            disabledContainerColor = Color.Transparent,
            onClick = onClick
        )
    }
}

// The buttons above under the names and parameter names their callers use.
@Composable
fun buttonPrimary(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) = ButtonPrimary(text = text, modifier = modifier, icon = icon, enabled = isEnabled, onClick = onClick)

@Composable
fun buttonSecondaryFilled(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) = ButtonSecondaryFilled(text = text, modifier = modifier, icon = icon, enabled = isEnabled, onClick = onClick)

@Composable
fun buttonSecondaryOutlined(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) = ButtonSecondaryOutlined(text = text, modifier = modifier, icon = icon, enabled = isEnabled, onClick = onClick)

@Composable
fun buttonTertiary(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) = ButtonTertiary(text = text, modifier = modifier, icon = icon, enabled = isEnabled, onClick = onClick)

@Composable
fun buttonNeutral(
    text: String,
    modifier: Modifier = Modifier,
    icon: ButtonIcon? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) = ButtonNeutral(text = text, modifier = modifier, icon = icon, enabled = isEnabled, onClick = onClick)

/**
 * The base composable used for the primary button.
 *
 * @param text Text displayed in the button.
 * @param modifier Modifier to apply to this layout.
 *
 * @param icon A [ButtonIcon] to give additional information.
 * @param enabled Controls the enabled state of this Button. When `false`, this Button will not be clickable and
 * it will show a disabled visual style.
 *
 * @param onClick Will be called when the user clicks the button.
 */
@Composable
private fun BaseButtonPrimary(
    text: String,
    modifier: Modifier = Modifier,

    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    disabledContainerColor: Color = colorResource(R.color.button_disabled_container),

    onClick: () -> Unit
) {

    val contentPadding = PaddingValues()

    // Only containerColor and disabledContainerColor are overridden. The label and icon colours
    // are set directly on each child from enabled, so enabled = false gives textDisabled text and
    // tint on top of disabledContainerColor.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = disabledContainerColor
        ),
        contentPadding = contentPadding
    ) {
        // The icon tint follows the same enabled check as the label, so the icon and text always
        // switch colour together.
        icon?.takeIf { it.position == ButtonIconPosition.START }?.let {
            iconFromPainter(
                painter = it.icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = ButtonDefaults.IconSpacing)
                    .size(Sizes.size16a),
                tint = if (enabled) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.textDisabled
            )
        }

        Text(
            text = text,
            color = if (enabled) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.textDisabled
            }
        )

        icon?.takeIf { it.position == ButtonIconPosition.END }?.let {

            iconFromPainter(
                painter = it.icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = ButtonDefaults.IconSpacing)
                    .size(Sizes.size16a),
                tint = if (enabled) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.textDisabled
            )
        }
    }
}

/**
 * The base composable used for the secondary button.
 *
 * @param text Text displayed in the button.
 * @param modifier Modifier to apply to this layout.
 *
 * @param icon A [ButtonIcon] to give additional information.
 * @param enabled Controls the enabled state of this Button. When `false`, this Button will not be clickable and
 * it will show a disabled visual style.
 *
 * @param onClick Will be called when the user clicks the button.
 */
@Composable
private fun BaseButtonSecondary(
    text: String,
    modifier: Modifier = Modifier,

    backgroundColor: Color = Color.Unspecified,
    borderColor: Color,

    icon: ButtonIcon?,
    enabled: Boolean,

    onClick: () -> Unit
) {
    // Only the enabled branch uses OutlinedButton, backgroundColor and borderColor. For enabled =
    // false the call is passed to the disabled primary button, and both colour parameters are
    // dropped.
    if (enabled) {

        val contentPadding = PaddingValues()

        // The stroke width comes from Material's default outlined border, so only the colour
        // differs from a stock OutlinedButton.
        val border = BorderStroke(
            width = ButtonDefaults.outlinedButtonBorder.width,
            color = borderColor
        )

        // containerColor is the only colour passed to outlinedButtonColors; the label and icon get
        // the primary colour directly.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = true,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.outlinedButtonColors(containerColor = backgroundColor),
            border = border,
            contentPadding = contentPadding
        ) {
            icon?.takeIf { it.position == ButtonIconPosition.START }?.let {
                iconFromPainter(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = ButtonDefaults.IconSpacing)
                        .size(Sizes.size16a),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            Text(text = text, color = MaterialTheme.colorScheme.primary)

            icon?.takeIf { it.position == ButtonIconPosition.END }?.let {
                iconFromPainter(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = ButtonDefaults.IconSpacing)
                        .size(Sizes.size16a),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    } else {
        BaseButtonPrimary(
            text = text,
            modifier = modifier,
            icon = icon,
            enabled = false,
            onClick = onClick
        )
    }
}

@PreviewLightDark
@Composable
fun ButtonPreview() = Container {
    // The surface uses surfaceRegular, the same colour as the filled secondary button's fill, so
    // that button's border is what sets it apart from the background.
    Surface(color = MaterialTheme.colorScheme.surfaceRegular) {
        Column(
            modifier = Modifier
                .padding(all = Paddings.spacing16),
            verticalArrangement = Arrangement.spacedBy(Paddings.spacing8)
        ) {
            // The empty trailing lambdas fill the required onClick parameter, and clicks do
            // nothing in the preview.
            ButtonPrimary(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.START)
            ) {}
            ButtonPrimary(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.END)
            ) {}
            ButtonPrimary(text = "Texte") {}
            ButtonPrimary(text = "Texte", enabled = false) {}
            ButtonSecondaryFilled(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.START)
            ) {}
            ButtonSecondaryFilled(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.END)
            ) {}
            ButtonSecondaryFilled(text = "Texte") {}
            ButtonSecondaryFilled(text = "Texte", enabled = false) {}
            ButtonSecondaryOutlined(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.START)
            ) {}
            ButtonSecondaryOutlined(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.END)
            ) {}
            ButtonSecondaryOutlined(text = "Texte") {}
            ButtonSecondaryOutlined(text = "Texte", enabled = false) {}
            ButtonTertiary(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.START)
            ) {}
            ButtonTertiary(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.END)
            ) {}
            ButtonTertiary(text = "Texte") {}
            // The disabled tertiary and neutral rows show the fallback to BaseButtonPrimary: the
            // tertiary one with the disabled container, and the neutral one with a transparent
            // container.
            ButtonTertiary(text = "Texte", enabled = false) {}
            ButtonNeutral(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.START)
            ) {}
            ButtonNeutral(
                text = "Texte",
                icon = ButtonIcon(painterResource(R.drawable.ic_button), ButtonIconPosition.END)
            ) {}
            ButtonNeutral(text = "Texte") {}
            ButtonNeutral(text = "Texte", enabled = false) {}
        }
    }
}
