/*
 * Provides small text building blocks: outlined uppercase labels, a title-with-details label and a
 * text field with an optional error line below it. Label, SuccessLabel, WarningLabel and
 * ErrorLabel each pick a color from the theme and pass it to the private BaseLabel. BaseLabel then
 * draws the text inside OutlinedBox, using that one color for both the border and the text.
 * TextFieldNeo passes its parameters to the Material TextField with a fixed shape and fixed
 * colors. When an error factory is given, it also emits an icon-and-message row as a sibling node,
 * so where that row lands depends on the layout the caller puts it in.
 */
@file:JvmName("TextKt")

package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.lantabex.pulsar.compose.theme.accentColor
import fr.lantabex.pulsar.compose.theme.detailTextStyle
import fr.lantabex.pulsar.compose.theme.fieldContainerColor
import fr.lantabex.pulsar.compose.theme.neutralTextColor
import fr.lantabex.pulsar.compose.theme.successColor
import fr.lantabex.pulsar.compose.theme.titleTextColor
import fr.lantabex.pulsar.compose.theme.warningColor
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.interpret
import fr.lantabex.pulsar.ui.R

/**
 * Base outlined text label.
 */
@Composable
private fun BaseLabel(text: String, color: Color, modifier: Modifier = Modifier) {
    // The caller's modifier goes to the bordered box, not to the text, so it sizes and places the
    // whole outlined area; the padding on Text keeps the border from touching the letters.
    OutlinedBox(color = color, modifier = modifier) {
        // The text is uppercased before display, so "Success" is shown as "SUCCESS", and its font
        // size is fixed at 11.sp whatever the surrounding text style is.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(
                horizontal = Paddings.small(),
                vertical = Paddings.extraSmall()
            ),
            color = color,
            fontSize = 11.sp,
        )
    }
}

/**
 * Neutral outlined label.
 */
@Composable
fun Label(text: String, modifier: Modifier = Modifier) {
    // The public label variants differ only in the theme color passed here, which is read from the
    // current MaterialTheme at each composition.
    BaseLabel(text, MaterialTheme.colorScheme.neutralTextColor(), modifier)
}

/**
 * Success outlined label.
 */
@Composable
fun SuccessLabel(text: String, modifier: Modifier = Modifier) {
    BaseLabel(text, MaterialTheme.colorScheme.successColor, modifier)
}

/**
 * Warning outlined label.
 */
@Composable
fun WarningLabel(text: String, modifier: Modifier = Modifier) {
    BaseLabel(text, MaterialTheme.colorScheme.warningColor, modifier)
}

/**
 * Error outlined label.
 */
@Composable
fun ErrorLabel(text: String, modifier: Modifier = Modifier) {
    // The error variant takes the standard Material error color rather than a custom theme
    // extension.
    BaseLabel(text, MaterialTheme.colorScheme.error, modifier)
}

/**
 * Label with its details shown below it.
 */
@Composable
fun DetailedLabel(
    text: String,
    details: String,
    modifier: Modifier = Modifier
) {
    // The title and the details are stacked from the top and aligned to the start edge, so a short
    // details line does not center under a longer title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bottom padding on the title is the only gap between the two lines; the details text
        // itself has no padding.
        Text(
            text = text,
            modifier = Modifier.padding(bottom = Paddings.small()),
            color = MaterialTheme.colorScheme.titleTextColor(),
        )
        // The details use the theme's detail style, while the title keeps the ambient text style
        // with only its color changed.
        Text(
            text = details,
            color = MaterialTheme.colorScheme.neutralTextColor(),
            style = MaterialTheme.typography.detailTextStyle(),
        )
    }
}

/**
 * Outlined composable box.
 */
@Composable
fun OutlinedBox(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The border is chained after the caller's modifier, so any padding the caller sets lies
    // outside the border, and any size the caller sets is the size the border outlines.
    val newModifier = modifier.border(
        width = 1.dp,
        color = color,
        shape = MaterialTheme.shapes.small,
    )

    // Content runs in BoxScope, so children can use align inside the outlined area.
    Box(
        modifier = newModifier,
        content = content
    )
}

/**
 * Neo text field. Combination of:
 * - Material text field component.
 * - Text field error label.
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
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Every caller argument is forwarded unchanged except shape and colors, which callers cannot
    // override. The default interaction source is remembered, so it keeps the same instance across
    // recompositions. The focused and unfocused container colors are the same, so the background
    // does not change on focus; only the indicator switches to the accent color.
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
        // Only the top corners stay rounded.
        shape = MaterialTheme.shapes.extraSmall.copy(
            bottomStart = ZeroCornerSize,
            bottomEnd = ZeroCornerSize
        ),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.fieldContainerColor(),
            unfocusedContainerColor = MaterialTheme.colorScheme.fieldContainerColor(),
            focusedIndicatorColor = MaterialTheme.colorScheme.accentColor(),
            focusedPlaceholderColor = MaterialTheme.colorScheme.neutralTextColor(),
            unfocusedPlaceholderColor = MaterialTheme.colorScheme.neutralTextColor(),
        ),
    )

    // The Context is read outside the let so that the StringFactory can turn itself into a string
    // below. The error row is shown whenever errorLabel is non-null, whether or not isError is
    // true.
    val context = LocalContext.current
    // A label for error text field.
    errorLabel?.let { labelFactory ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.medium(),
                    top = Paddings.extraSmall(),
                    end = Paddings.medium(),
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description keeps accessibility services from announcing the icon,
            // since the message next to it carries the meaning. Equal width and height make the
            // icon square at the shared icon size.
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = null,
                modifier = Modifier
                    .width(Sizes.iconSize())
                    .height(Sizes.iconSize()),
                tint = MaterialTheme.colorScheme.error
            )
            // The message is resolved from the factory again on every recomposition, so it follows
            // the current Context; the start padding separates it from the icon.
            Text(
                text = labelFactory.interpret(context),
                modifier = Modifier.padding(start = Paddings.small()),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.detailTextStyle()
            )
        }
    }
}

/**
 * Previews of the base labels.
 */
@Preview
@Composable
fun TextPreview() {
    Container {
        // The Column stacks the previews vertically so all the label variants can be compared in
        // one view.
        Column {
            Label(text = "Label")
            SuccessLabel(text = "Success")
            WarningLabel(text = "Warning")
            ErrorLabel(text = "Error")
            DetailedLabel(text = "Title", details = "Details")
        }
    }
}
