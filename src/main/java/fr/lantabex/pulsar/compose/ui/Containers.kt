/*
 * Provides the shared screen shells for Compose screens: theme wrappers, scaffolds with loader
 * overlays, a top app bar with its navigation and action buttons, a snackbar host and a button
 * dock. Each container enters PulsarTheme first, so MaterialTheme colours and typography read
 * inside it come from that theme. Many public functions are aliases that forward their arguments
 * unchanged to one implementation. A change to ThemedContainer, TopBarContainer, TopAppBarNeo,
 * ScaffoldNeo or the two icon buttons therefore reaches every alias. Overlays are composed after
 * the scaffold inside a Box, which stacks them above it.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import fr.lantabex.pulsar.compose.theme.PulsarTheme
import fr.lantabex.pulsar.compose.theme.getBodyMRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.theme.shapeRegular
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Wraps [content] in the Pulsar theme and sets the matching content color.
 */
@Composable
@Suppress("UnusedPrivateMember")
fun ThemedContainer(
    content: @Composable () -> Unit
) {
    // PulsarTheme is entered before the provider, so MaterialTheme.colorScheme.surface below is
    // read from this theme rather than from an outer one.
    PulsarTheme {
        // The content colour is the one contentColorFor pairs with the surface colour. Text and
        // icons in content default to it unless they set their own.
        CompositionLocalProvider(
            LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.surface)
        ) {
            content()
        }
    }
}

/**
 * Wraps [content] in the Pulsar theme and sets the matching content color.
 */
@Composable
fun WearContainer(
    content: @Composable () -> Unit
) {
    // Same steps as ThemedContainer, written out separately, so editing one does not change the
    // other.
    PulsarTheme {
        CompositionLocalProvider(
            LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.surface)
        ) {
            content()
        }
    }
}

/**
 * Themed scaffold with a [topBar]; [contentLoader] is drawn over the content,
 * [actionLoader] over the whole screen.
 */
@Composable
fun TopBarContainer(
    topBar: @Composable () -> Unit = {},
    contentLoader: @Composable () -> Unit = {},
    actionLoader: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    PulsarTheme {
        // A Box draws its children in order. The actionLoader, composed after the Scaffold, is
        // therefore drawn above the whole screen, top bar included.
        Box {
            Scaffold(
                topBar = topBar
            ) { padding ->
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The Scaffold hands its inner padding to this lambda instead of applying it.
                    // This Spacer uses only the top part, which pushes the content below the top
                    // bar. The content still receives the full PaddingValues.
                    Spacer(Modifier.padding(top = padding.calculateTopPadding()))
                    // contentLoader is composed after content in this inner Box. It is drawn over
                    // the content only, below the top bar.
                    Box {
                        content(padding)
                        contentLoader()
                    }
                }
            }

            actionLoader()
        }
    }
}

/**
 * Screen container: [TopBarContainer] under the same name the screens use.
 */
@Composable
fun Container(
    topBar: @Composable () -> Unit = {},
    contentLoader: @Composable () -> Unit = {},
    actionLoader: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) = TopBarContainer(topBar, contentLoader, actionLoader, content)

/**
 * Lower-case alias of TopBarContainer with the same defaults.
 */
@Composable
fun container(
    topBar: @Composable () -> Unit = {},
    contentLoader: @Composable () -> Unit = {},
    actionLoader: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) = TopBarContainer(topBar, contentLoader, actionLoader, content)

/**
 * Themed container for previews and hosted views: [ThemedContainer] under the names its callers use.
 */
@Composable
fun PreviewContainer(content: @Composable () -> Unit) = ThemedContainer(content)

/**
 * A second alias of ThemedContainer.
 */
@Composable
fun DefaultContainer(content: @Composable () -> Unit) = ThemedContainer(content)

/**
 * Opt-in is needed because this TopAppBar is marked experimental in Material3. The default
 * navigation icon is a back button whose click does nothing, so callers that need back handling
 * pass their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarNeo(
    title: String,
    navigationIcon: @Composable () -> Unit = { TopAppBarBackNavigation {  } },
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The 1 dp shadow comes from the wrapping Surface. The bar's container colour is set to
    // surface so that the bar and its Surface match.
    Surface(shadowElevation = 1.dp) {
        TopAppBar(
            title = {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = Paddings.spacing16),
                    style = MaterialTheme.typography.getBodyMRegular(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            navigationIcon = navigationIcon,
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        )
    }
}

@Composable
fun TopAppBarBackNavigation(
    onClick: () -> Unit
) {
    // onClick is passed straight through, while the button content is a fixed composable value
    // held outside this function.
    IconButton(
        onClick = onClick,
        content = ComposableSingletonsContainersKt.lambda_6
    )
}

@Composable
fun TopAppBarCloseAction(
    onClick: () -> Unit
) {
    // Built like TopAppBarBackNavigation, but with a different fixed content value.
    IconButton(
        onClick = onClick,
        content = ComposableSingletonsContainersKt.lambda_7
    )
}

/**
 * Title line at the top of a screen's content.
 */
@Composable
fun ContainerHeader(label: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first. fillMaxWidth precedes padding, so the 16 dp insets sit
    // inside the full width: on a 360 dp width the text gets 328 dp.
    Text(
        text = label,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.spacing16, vertical = Paddings.spacing16),
        style = MaterialTheme.typography.titleLMedium
    )
}

/**
 * Top bar action that confirms the screen: a check icon.
 */
@Composable
fun confirmAction(onClick: () -> Unit) {
    // The icon is tinted with the primary colour, and its accessibility description comes from a
    // string resource.
    IconButton(onClick = onClick) {
        IconNeo(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(id = fr.lantabex.pulsar.compose.R.string.confirm_icon_description),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

// The navigation buttons above under the names their callers use.
@Composable
fun backButton(onClick: () -> Unit) = TopAppBarBackNavigation(onClick)

/**
 * Alias of TopAppBarCloseAction.
 */
@Composable
fun closeButton(onClick: () -> Unit) = TopAppBarCloseAction(onClick)

/**
 * Another alias of TopAppBarCloseAction.
 */
@Composable
fun CloseIconButton(onClick: () -> Unit) = TopAppBarCloseAction(onClick)

/**
 * Alias of TopAppBarBackNavigation.
 */
@Composable
fun BackNavigationIcon(onClick: () -> Unit) = TopAppBarBackNavigation(onClick)

/**
 * [TopAppBarNeo] under the name its callers use.
 */
@Composable
fun topBar(
    title: String,
    navigationIcon: @Composable () -> Unit = { TopAppBarBackNavigation {  } },
    actions: @Composable RowScope.() -> Unit = {}
) = TopAppBarNeo(title, navigationIcon, actions)

/**
 * Themed screen scaffold: [topBar] and [bottomBar] around [content]; [overlay] is drawn over the
 * whole screen, top bar included (loaders).
 */
@Composable
fun ScaffoldNeo(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // Unlike TopBarContainer, this applies no padding. content receives the Scaffold's
    // PaddingValues and must apply them itself, or it draws under the top and bottom bars.
    PulsarTheme {
        Box {
            Scaffold(
                modifier = modifier,
                topBar = topBar,
                bottomBar = bottomBar,
                content = content
            )
            // Composed last in the Box, so the overlay is drawn over the scaffold.
            overlay()
        }
    }
}

/**
 * Lower-case alias of ScaffoldNeo with the same defaults.
 */
@Composable
fun scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) = ScaffoldNeo(modifier, topBar, bottomBar, overlay, content)

//region - Snackbar

@Composable
private fun SnackbarHostNeo(
    state: SnackbarHostState
) {
    // Each snackbar the host shows from state is drawn by SnackbarNeo. Padding is applied bottom
    // first, then sides, giving a 16 dp bottom inset and 32 dp on each side.
    SnackbarHost(
        hostState = state,
        snackbar = { data: SnackbarData ->
            SnackbarNeo(
                data = data,
                modifier = Modifier.padding(bottom = Paddings.spacing16).padding(horizontal = Paddings.spacing32)
            )
        }
    )
}

/**
 * Snackbar in the inverse surface colour.
 */
@Composable
private fun SnackbarNeo(
    data: SnackbarData,
    modifier: Modifier = Modifier
) {
    // The background is inverseSurface, and the text and action colour comes from the scheme's
    // shapeRegular value.
    Snackbar(
        data,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.shapeRegular
    )
}

//endregion

//region - Carddock

@Composable
fun ButtonDock(content: @Composable () -> Unit) {
    // The card spans the full width. content is placed in a top-arranged Column, so several
    // buttons passed in appear one under another.
    CardNeo(modifier = Modifier.fillMaxWidth()) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
           content()
        }
    }
}

//endregion
