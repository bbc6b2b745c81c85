/*
 * Draws one user row: a round avatar, the user's name and label, and an optional delete icon at
 * the far end. UserDetails places UserAvatar and UserInfos in an inner Row that can shrink, so a
 * long name is cut rather than pushing the delete icon out of view. The delete icon appears only
 * when a callback is given, and tapping it calls that callback. The previews cover a normal name,
 * a name too long to fit, and an empty name that falls back to the generic icon.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.lantabex.pulsar.compose.R as ComposeR
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.shapeRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.iconTint
import fr.lantabex.pulsar.compose.theme.surfaceRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.CircleBox
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry

val avatarSize = 80.dp

/**
 * The caller's padding and alignment go on the outer Box, so they sit outside the circle. The
 * circle is always a Sizes.size48b square. Initials or icon is decided by fullName, not initials,
 * so a user with a name but empty initials gets an empty circle with no icon.
 */
@Composable
private fun UserAvatar(
    modifier: Modifier,
    user: UserMenuEntry.User
) {
    Box(
        modifier = modifier
    ) {
        CircleBox(
            backgroundColor = MaterialTheme.colorScheme.shapeRegular,
            modifier = Modifier
                .width(Sizes.size48b)
                .height(Sizes.size48b)
        ) {
            // Initials when the user has a name, a generic icon otherwise
            if (user.fullName.isNotEmpty()) {
                Text(
                    text = user.initials,
                    color = MaterialTheme.colorScheme.textRegular,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMMedium,
                )
            } else {
                // The icon fills the same square as the circle, inset by spacing8 and tinted with
                // the theme icon color. A null contentDescription makes accessibility services
                // skip it.
                Image(
                    painterResource(id = ComposeR.drawable.n),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Sizes.size48b)
                        .padding(Paddings.spacing8),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.iconTint)
                )
            }
        }
    }
}

/**
 * The name and label are stacked at the top start of the column, each kept to one line.
 */
@Composable
private fun UserInfos(
    modifier: Modifier,
    user: UserMenuEntry.User
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A name too wide for the space left by the weighted parent Row is cut with an ellipsis,
        // as in the second preview.
        Text(
            text = user.fullName,
            color = MaterialTheme.colorScheme.textRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMBold,
        )
        // basicMarquee scrolls a label that is too wide sideways for two passes, then stops. This
        // is why the label is kept to one line and not simply ellipsized.
        Text(
            text = user.userLabel,
            modifier = Modifier.basicMarquee(iterations = 2),
            color = MaterialTheme.colorScheme.textRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Draws only the icon. The click handler and touch padding come in through the caller's modifier.
 * The spoken description is R.string.y1 formatted with the user's full name.
 */
@Composable
private fun DeleteButton(
    modifier: Modifier,
    user: UserMenuEntry.User,
) {
    iconFromPainter(
        painter = painterResource(id = ComposeR.drawable.h),
        contentDescription = stringResource(
            id = R.string.y1,
            user.fullName,
        ),
        modifier = modifier,
    )
}

@Suppress("UnaryPlus")
@Composable
internal fun UserDetails(
    modifier: Modifier = Modifier,
    user: UserMenuEntry.User,
    delete: (() -> Unit)? = null,
) {
    // The background is set on the inner Row, so the Surface only supplies its content color and
    // elevation.
    Surface(modifier = modifier) {
        Row(
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceRegular),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // In a Compose Row, weighted children are measured after unweighted ones. So the
            // delete icon gets its width first, and this group takes at most what is left. Because
            // fill is false, it takes no more than its content, which lets SpaceBetween push the
            // icon to the far edge.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .align(Alignment.CenterVertically),
            ) {
                UserAvatar(
                    modifier = Modifier
                        .padding(Paddings.spacing16)
                        .align(Alignment.CenterVertically),
                    user = user,
                )
                UserInfos(modifier = Modifier.align(Alignment.CenterVertically), user = user)
            }
            // When delete is null, no icon is drawn and the avatar group can use the full width.
            if (delete != null) {
                DeleteButton(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .clickable { delete() }
                        .padding(Paddings.spacing16),
                    user = user,
                )
            }
        }
    }
}

/**
 * An empty delete lambda is passed only so the delete icon is drawn.
 */
@Composable
@Preview(name = "UserAvatar", group = "UserMenu")
private fun UserDetailsPreview() {
    PreviewContainer {
        UserDetails(
            user = UserMenuEntry.User(
                fullName = "Jane Doe",
                initials = "JD",
                userId = "123456X",
                connectionId = null,
                secondaryIdentifier = null,
                userLabel = "123456X",
                bankCode = "",
            ),
            delete = { }
        )
    }
}

/**
 * This long fullName overflows the shrunk column and shows the ellipsis on the name line.
 */
@Composable
@Preview(name = "UserAvatar(EllipsisName)", group = "UserMenu")
private fun UserDetailsWithEllipsisPreview() {
    PreviewContainer {
        UserDetails(
            user = UserMenuEntry.User(
                fullName = "Jane DoeSDS Longu DSSDs nom asdas",
                initials = "JD",
                userId = "123456X",
                connectionId = null,
                secondaryIdentifier = null,
                userLabel = "123456X",
                bankCode = "",
            ),
            delete = { }
        )
    }
}

/**
 * An empty fullName takes the generic-icon branch in UserAvatar, and both text lines render empty.
 */
@Composable
@Preview(name = "UserAvatar (NoName)", group = "UserMenu")
private fun UserDetailsWithoutFullNamePreview() {
    PreviewContainer {
        UserDetails(
            user = UserMenuEntry.User(
                fullName = "",
                initials = "",
                userId = "",
                connectionId = null,
                secondaryIdentifier = null,
                userLabel = "",
                bankCode = "",
            ),
            delete = { }
        )
    }
}
