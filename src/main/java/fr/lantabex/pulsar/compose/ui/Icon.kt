package fr.lantabex.pulsar.compose.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import fr.lantabex.pulsar.compose.theme.iconTint

/**
 * A styled [Icon] wrapper. Similar to the [ImageVector] variant of [IconNeo]
 * but with a different painter.
 *
 * @param bitmap the [ImageBitmap] to display.
 * @param contentDescription text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes, and
 * does not represent a meaningful action that a user can take. This text should be localized, such
 * as by using [androidx.compose.ui.res.stringResource] or similar
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content (ex.
 * background)
 * @param tint tint to be applied to [bitmap]. If [Color.Unspecified] is provided, then no tint
 * is applied
 */
@Composable
public fun IconNeo(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.iconTint
) {
    // Every argument is forwarded unchanged. The only styling this wrapper adds is the default
    // tint. When the caller omits it, the tint is read from the enclosing MaterialTheme color
    // scheme, so it follows whichever scheme is provided above the caller.
    Icon(
        bitmap = bitmap,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

/**
 * A styled [Icon] wrapper. Similar to the [ImageVector] variant of [IconNeo]
 * but with a different painter.
 *
 * @param painter the [Painter] to display.
 * @param contentDescription text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes, and
 * does not represent a meaningful action that a user can take. This text should be localized, such
 * as by using [androidx.compose.ui.res.stringResource] or similar
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content (ex.
 * background)
 * @param tint tint to be applied to [painter]. If [Color.Unspecified] is provided, then no tint
 * is applied
 */
@Composable
public fun IconNeo(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.iconTint
) {
    // Forwards the same way as the bitmap variant. A null contentDescription is passed through as
    // is, which leaves the icon without an accessibility description.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

/**
 * A styled [Icon] wrapper.
 *
 * @param imageVector the [ImageVector] to display.
 * @param contentDescription text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes, and
 * does not represent a meaningful action that a user can take. This text should be localized, such
 * as by using [androidx.compose.ui.res.stringResource] or similar
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content (ex.
 * background)
 * @param tint tint to be applied to [imageVector]. If [Color.Unspecified] is provided, then no tint
 * is applied
 */
@Composable
public fun IconNeo(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.iconTint
) {
    // The three overloads differ only in the image type they forward. Keep their modifier and tint
    // defaults identical, so that switching image type never changes how an icon looks.
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

/**
 * The [Painter] variant of [IconNeo] under the name its callers use.
 */
@Composable
fun iconFromPainter(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.iconTint
) = IconNeo(painter, contentDescription, modifier, tint)

/**
 * The [Painter] variant of [IconNeo] under the short name its callers use.
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.iconTint
) = IconNeo(painter, contentDescription, modifier, tint)
