/*
 * Renders an account's specifications screen from an MVI State by choosing between a loader, an
 * error view and a scrolling list of rows. The list maps each AccountSpecificationItem variant to
 * a row: sections and subsections show resource titles, content rows show a resolved headline and
 * supporting text, and sensitive rows pass their value to DiscreetText through BlurrableItem.
 * String factories on the items are resolved against the Context read once when the list content
 * composes. Preview feeds a sample Content state through the same entry point, so it exercises the
 * dispatch as well as the list.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.specifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.LoaderState
import fr.lantabex.pulsar.compose.ui.LoaderValue
import fr.lantabex.pulsar.compose.ui.defaultDivider
import fr.lantabex.pulsar.compose.ui.detailedItem
import fr.lantabex.pulsar.compose.ui.sectionItem
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

@Composable
internal fun AccountSpecificationsScreen(state: State) {
    // Container wraps all three outcomes, so loading, error and content share the same outer
    // frame.
    Container {
        when (state) {
            is AccountSpecificationsState.Content -> AccountSpecificationsContent(state)
            // Loading is matched by equality rather than by type, and the else branch catches any
            // other State, so an unexpected state shows the error view instead of a blank screen.
            AccountSpecificationsState.Loading -> AccountSpecificationsLoader()
            else -> AccountSpecificationError()
        }
    }
}

@Composable
internal fun AccountSpecificationsLoader() {
    // The LoaderState is built with a fixed initial value on each composition, so this view never
    // moves out of LOADING by itself; leaving it depends on the screen receiving a different
    // State.
    ContentLoader(
        loaderState = LoaderState(initialValue = LoaderValue.LOADING),
    )
}

@Composable
internal fun AccountSpecificationError() {
    // This matches the loader except for LoaderValue.ERROR.
    ContentLoader(
        loaderState = LoaderState(initialValue = LoaderValue.ERROR),
    )
}

@Composable
internal fun AccountSpecificationsContent(state: AccountSpecificationsState.Content) {
    // resolveString needs a Context, so it is read once here and captured by every row lambda
    // below.
    val context = LocalContext.current
    // The interop connection passes this list's nested scroll events to an enclosing Android View
    // hierarchy, so a View-based scrolling parent can react as the list scrolls.
    LazyColumn(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // Each entry becomes one lazy item in list order, and an empty list shows only the
        // trailing spacer.
        items(state.items) { item ->
            when (item) {
                is AccountSpecificationItem.Section -> {
                    // Section titles are resource ids resolved with stringResource, while Content
                    // and SensitiveContent carry string factories resolved with the Context.
                    sectionItem(stringResource(item.titleRes))
                    defaultDivider()
                }

                is AccountSpecificationItem.Content -> {
                    detailedItem(
                        headline = item.title.resolveString(context),
                        supporting = item.subtitle.resolveString(context),
                        trailing = null,
                    )
                    defaultDivider()
                }

                is AccountSpecificationItem.SensitiveContent -> {
                    BlurrableItem(
                        text = item.label.resolveString(context),
                        details = item.value,
                    )
                    defaultDivider()
                }

                is AccountSpecificationItem.SubSection -> {
                    // Unlike the other variants, a subsection adds no divider, and its 24 top
                    // padding keeps it apart from the divider of the row above.
                    Text(
                        stringResource(item.titleRes),
                        modifier = Modifier.padding(
                            top = Paddings.spacing24,
                            start = Paddings.spacing16,
                            end = Paddings.spacing16,
                        ),
                        style = MaterialTheme.typography.bodyMBold,
                        color = MaterialTheme.colorScheme.textRegular,
                    )
                }
            }
        }
        // A trailing item adds space after the last row; the Spacer has no size of its own, so
        // padding spacing8 on every side gives it a height of spacing8 above plus spacing8 below.
        item {
            Spacer(modifier = Modifier.padding(Paddings.spacing8))
        }
    }
}

/**
 * Only the value goes to DiscreetText, while the label is always shown as plain text in the
 * regular text color.
 */
@Composable
internal fun BlurrableItem(
    text: String,
    details: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Paddings.spacing16,
                vertical = Paddings.spacing8,
            ),
    ) {
        Text(
            text,
            modifier = Modifier.padding(bottom = Paddings.spacing8),
            color = MaterialTheme.colorScheme.textRegular,
        )
        // The style is passed as an Android style resource id, not as a Compose TextStyle.
        DiscreetText(
            details,
            textStyle = R.style.d,
        )
    }
}

/**
 * Sample rows cover all four item kinds. For example, c2 receives "2021" through fromResources as
 * a format argument, whereas the other titles take no arguments.
 */
@Composable
internal fun Preview() {
    AccountSpecificationsScreen(
        state = AccountSpecificationsState.Content(
            items = listOf(
                AccountSpecificationItem.Section(titleRes = R.string.g2),
                AccountSpecificationItem.Content(title = R.string.i2.fromResources(), subtitle = "CPT00001235 BP".fromText()),
                AccountSpecificationItem.Content(title = R.string.t2.fromResources(), subtitle = "LDDS".fromText()),
                AccountSpecificationItem.Content(title = R.string.f2.fromResources(), subtitle = "M Jean Dupont".fromText()),
                AccountSpecificationItem.Content(title = R.string.q2.fromResources(), subtitle = "11/02/2019".fromText()),
                AccountSpecificationItem.SensitiveContent(label = R.string.Y1.fromResources(), value = "418,48 €"),
                AccountSpecificationItem.SensitiveContent(label = R.string.c2.fromResources("2021"), value = "12,09 €"),
                AccountSpecificationItem.SensitiveContent(label = R.string.e2.fromResources(), value = "3,05 %"),
                AccountSpecificationItem.SensitiveContent(label = R.string.X1.fromResources(), value = "12 000 €"),
                AccountSpecificationItem.Section(titleRes = R.string.d2),
                AccountSpecificationItem.SubSection(R.string.o2),
                AccountSpecificationItem.Content(R.string.p2.fromResources(), subtitle = "Compte ordinaire".fromText()),
                AccountSpecificationItem.Content(R.string.s2.fromResources(), subtitle = "Non soumis à la fiscalité".fromText()),
                AccountSpecificationItem.SubSection(R.string.n2),
                AccountSpecificationItem.SensitiveContent(R.string.m2.fromResources(), value = "200,00 €"),
                AccountSpecificationItem.Content(R.string.k2.fromResources(), subtitle = "22198896603".fromText()),
                AccountSpecificationItem.Content(R.string.l2.fromResources(), subtitle = R.string.h2.fromResources()),
                AccountSpecificationItem.Content(R.string.j2.fromResources(), subtitle = "31".fromText()),
                AccountSpecificationItem.SubSection(R.string.b2),
                AccountSpecificationItem.SensitiveContent(R.string.Z1.fromResources(), value = "200,00 €"),
                AccountSpecificationItem.Content(R.string.a2.fromResources(), subtitle = "11/02/2019".fromText()),
            ),
        )
    )
}
