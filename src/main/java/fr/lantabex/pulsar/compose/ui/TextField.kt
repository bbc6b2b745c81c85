/*
 * Builds small Compose text widgets: status labels, an outlined box, a two-line detailed label, a
 * corner sticker and a text field with an optional error line. The four status labels all go
 * through BaseLabel, which draws uppercase 11 sp text inside OutlinedBox using one color for both
 * text and border, so only that color differs between them. TextFieldNeo wraps the Material 3
 * TextField, passing every argument through except shape and colors, and then emits its own error
 * row after it. The lowercase functions at the end only forward to the capitalised ones.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.lantabex.pulsar.compose.theme.borderRegular
import fr.lantabex.pulsar.compose.theme.success
import fr.lantabex.pulsar.compose.theme.surfaceRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.warning
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R

/** Compact UI labels in status colors. */
@Composable
fun WarningLabel(
    text: String,
    modifier: Modifier = Modifier
) = BaseLabel(
    text = text,
    color = MaterialTheme.colorScheme.warning,
    modifier = modifier
)

@Composable
fun SuccessLabel(
    text: String,
    modifier: Modifier = Modifier
) = BaseLabel(
    text = text,
    color = MaterialTheme.colorScheme.success,
    modifier = modifier
)

/**
 * Uses the same theme error color as the message row that TextFieldNeo shows under its field.
 */
@Composable
fun ErrorLabel(
    text: String,
    modifier: Modifier = Modifier
) = BaseLabel(
    text = text,
    color = MaterialTheme.colorScheme.error,
    modifier = modifier
)

@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier
) = BaseLabel(
    text = text,
    color = MaterialTheme.colorScheme.textDiscrete,
    modifier = modifier
)

/**
 * Passes one color to both OutlinedBox and Text, so the border and the lettering always match; for
 * example, WarningLabel makes both the warning color.
 */
@Composable
private fun BaseLabel(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) = OutlinedBox(
    color = color,
    modifier = modifier
) {
    // The text is uppercased before display, so "done" and "DONE" render the same; padding is 8
    // horizontally and 4 vertically inside the border.
    Text(
        modifier = Modifier.padding(
            horizontal = Paddings.spacing8,
            vertical = Paddings.spacing4
        ),
        text = text.uppercase(),
        color = color,
        fontSize = 11.sp
    )
}

@Composable
fun OutlinedBox(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The border is chained after the caller's modifier, so any padding the caller passes lies
    // outside the 1 dp outline rather than inside it.
    Box(
        modifier = modifier.border(
            width = 1.dp,
            color = color,
            shape = MaterialTheme.shapes.small
        ),
        content = content
    )
}

/**
 * Stacks text over details with an 8-spacing gap; details get the discrete color and the
 * extra-small body style so they read as secondary.
 */
@Composable
fun DetailedLabel(
    text: String,
    details: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.padding(bottom = Paddings.spacing8),
            text = text,
            color = MaterialTheme.colorScheme.textRegular
        )
        Text(
            text = details,
            color = MaterialTheme.colorScheme.textDiscrete,
            style = MaterialTheme.typography.bodyXsRegular
        )
    }
}

@Composable
fun Sticker(text: String) {
    // Only the top-start and bottom-end corners are rounded by size4b; the other diagonal pair
    // uses size0. The padding and 11 sp uppercase text match BaseLabel, but with a surface fill in
    // place of a border. Sticker takes no modifier, so callers cannot size or place it directly.
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topEnd = Sizes.size0,
                    topStart = Sizes.size4b,
                    bottomEnd = Sizes.size4b,
                    bottomStart = Sizes.size0
                )
            )
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = Paddings.spacing8,
                vertical = Paddings.spacing4
            ),
            text = text.uppercase(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp
        )
    }
}

@Composable
fun TextPreview() = Container { }

/**
 * errorLabel and isError are independent. A non-null errorLabel shows the message row even when
 * isError is false, and isError with a null errorLabel tints the field with no message. The
 * default interactionSource is remembered, so each call site keeps one source across
 * recompositions.
 */
@Composable
fun TextFieldNeo(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorLabel: StringFactory? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Takes the theme's medium shape and squares only its two bottom corners, so the top stays
    // rounded while the indicator line runs along a flat bottom edge.
    val bottomCornersRemovedShape = MaterialTheme.shapes.medium.copy(
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize
    )

    // Focused and unfocused container colors are the same, so focus does not change the
    // background; only the focused indicator and the placeholder colors are overridden, and every
    // other color keeps the TextFieldDefaults value.
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.surfaceRegular,
        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceRegular,
        focusedIndicatorColor = MaterialTheme.colorScheme.borderRegular,
        focusedPlaceholderColor = MaterialTheme.colorScheme.textDiscrete,
        unfocusedPlaceholderColor = MaterialTheme.colorScheme.textDiscrete
    )

    // modifier applies to this TextField only; the error row below gets its own full-width
    // modifier and ignores the caller's.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = bottomCornersRemovedShape,
        colors = colors
    )

    val context = LocalContext.current
    // The row is emitted as a sibling of the TextField, not inside a wrapper, so it appears below
    // the field only when the caller's parent layout stacks children vertically.
    if (errorLabel != null) {
        // The 16 start and end padding lines the row up with the field's content, and the 4 top
        // padding keeps it close to the field's flat bottom edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    end = Paddings.spacing16,
                    top = Paddings.spacing4
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn at 24 by 24 and tinted with the error color, so it matches the
            // message text beside it.
            val painter: Painter = painterResource(R.drawable.ic_error)
            iconFromPainter(
                painter,
                null,
                Modifier.width(Sizes.size24).height(Sizes.size24),
                MaterialTheme.colorScheme.error
            )
            // The text comes from errorLabel.resolveString, which is given the Android context
            // read above.
            Text(
                modifier = Modifier.padding(start = Paddings.spacing8),
                text = errorLabel.resolveString(context),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyXsRegular
            )
        }
    }
}

// The labels above under the names their callers use.
@Composable
fun label(text: String, modifier: Modifier = Modifier) = Label(text, modifier)

@Composable
fun successLabel(text: String, modifier: Modifier = Modifier) = SuccessLabel(text, modifier)

@Composable
fun warningLabel(text: String, modifier: Modifier = Modifier) = WarningLabel(text, modifier)

@Composable
fun errorLabel(text: String, modifier: Modifier = Modifier) = ErrorLabel(text, modifier)

/**
 * The parameter names differ from DetailedLabel's: label becomes text and value becomes details.
 */
@Composable
fun detailedLabel(label: String, value: String, modifier: Modifier = Modifier) =
    DetailedLabel(label, value, modifier)

@Composable
fun sticker(text: String) = Sticker(text)
