/*
 * Renders a read-only summary of a checkbook order from a ShowContent state and passes every user
 * action back through callbacks. The screen maps the state's loader value onto a loader overlay,
 * then lays out a scrolling column of labelled rows built with TitleItemDetailDescription, with a
 * validate button docked below it. Rows for the account, the delivery label and the delivery delay
 * appear only when those values are present, and the delay row also needs a positive value. Row
 * texts are passed as StringFactory values and resolved against the current Context when drawn.
 */
package fr.lantabex.pulsar.checkbook.ui.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.ActionLoader
import fr.lantabex.pulsar.compose.ui.BackNavigationIcon
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarCloseAction
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Keeps no order data of its own: everything shown comes from state, and each click goes straight
 * to the matching callback.
 */
@Composable
internal fun CheckbookOrderSummaryScreen(
    state: ShowContent,
    onValidateClicked: () -> Unit,
    onTopBarClicked: () -> Unit,
    onTopBarCloseClicked: () -> Unit
) {
    // The loader state is remembered across recompositions, and the when below runs on every
    // recomposition, so the overlay always follows the current state.loader.
    val loader = rememberLoaderState()
    // Only LoadingSave shows the spinner and only LoadingSaveError shows the error state; every
    // other loader value, including any future subtype, hides the overlay.
    when (state.loader) {
        is CheckbookOrderSummaryLoader.LoadingSave -> loader.loading()
        is CheckbookOrderSummaryLoader.LoadingSaveError -> loader.error()
        else -> loader.hide()
    }
    // The overlay slot draws ActionLoader above the content, so a save in progress covers the
    // summary.
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(id = R.string.l),
                navigationIcon = { BackNavigationIcon(onTopBarClicked) },
                actions = { TopAppBarCloseAction(onTopBarCloseClicked) }
            )
        },
        overlay = { ActionLoader(loaderState = loader) },
        content = {
            Column(modifier = Modifier.fillMaxHeight()) {
                // weight(1f) gives this column all the height left over by the button dock, so the
                // details scroll while the validate button stays pinned at the bottom; this needs
                // the parent's fillMaxHeight.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(Paddings.spacing16)
                ) {
                    Text(
                        modifier = Modifier.padding(Paddings.spacing16),
                        text = stringResource(id = R.string.F),
                        style = MaterialTheme.typography.titleLMedium,
                        color = MaterialTheme.colorScheme.textRegular,
                        textAlign = TextAlign.Center
                    )
                    val order = state.order
                    val holder = order.type
                    // An empty format label falls back to the family label. Only the empty string
                    // triggers the fallback; a blank label made of spaces is shown as it is.
                    val holderName = holder.label.ifEmpty { holder.familyLabel }
                    TitleItemDetailDescription(
                        modifier = Modifier.fillMaxWidth(),
                        title = fromResources(R.string.G),
                        detail = fromText(holderName)
                    )
                    // The quantity is shown as a bare number through toString, with no plural
                    // wording.
                    TitleItemDetailDescription(
                        modifier = Modifier.fillMaxWidth(),
                        title = fromResources(R.string.z),
                        detail = fromText(text = order.quantity.toString())
                    )
                    // When the order has no account the whole row is skipped. The description
                    // formats R.string.a with contractLabel and reference as its arguments, in
                    // that order.
                    order.account?.let {
                        TitleItemDetailDescription(
                            modifier = Modifier.fillMaxWidth(),
                            title = fromResources(R.string.w),
                            detail = fromText(it.ownerName),
                            description = fromResources(
                                R.string.a,
                                it.contractLabel,
                                it.reference
                            )
                        )
                    }
                    val deliveryMode = order.deliveryMode
                    // The delivery row needs both a delivery mode and a non-null label.
                    deliveryMode?.label?.let {
                        TitleItemDetailDescription(
                            title = fromResources(R.string.y),
                            detail = fromText(it),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // A null delay hides the row, and so does a delay of zero or less.
                    deliveryMode?.delay?.let {
                        if (it > 0) {
                            // With a delay of 3, the plural form for quantity 3 is chosen and "3"
                            // is passed as its format argument.
                            TitleItemDetailDescription(
                                title = fromResources(R.string.x),
                                detail = fromQuantityResources(
                                    R.plurals.a,
                                    it,
                                    it.toString()
                                ),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                    // The footer note sits inside the scrolling column, so it scrolls with the
                    // details rather than staying docked.
                    Text(
                        modifier = Modifier.padding(top = Paddings.spacing16),
                        text = stringResource(id = R.string.n),
                        style = MaterialTheme.typography.bodyXsRegular,
                        color = MaterialTheme.colorScheme.textRegular
                    )
                }
                // Placed outside the scrolling column, so the button stays visible however long
                // the details are.
                ButtonDockValidate(onValidateClicked = onValidateClicked)
            }
        }
    )
}

/**
 * Wraps the primary button in Container at full width. Padding is 16 on each side and 8 on top,
 * with none added below.
 */
@Composable
private fun ButtonDockValidate(onValidateClicked: () -> Unit) {
    Container {
        buttonPrimary(
            text = stringResource(id = R.string.N),
            onClick = onValidateClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    end = Paddings.spacing16,
                    top = Paddings.spacing8
                )
        )
    }
}

/**
 * The preview draws only an empty scaffold, so it never shows the summary content or its rows.
 */
@Composable
@Preview
private fun CheckbookOrderSummaryScreenPreview() {
    ScaffoldNeo(
        topBar = {},
        content = {}
    )
}

/**
 * Stacks up to three texts: a small title, a bold detail and an optional regular description. The
 * 16 top padding on the title is what separates consecutive rows, since the rows add no spacing of
 * their own.
 */
@Composable
fun TitleItemDetailDescription(
    modifier: Modifier = Modifier,
    title: StringFactory,
    detail: StringFactory,
    description: StringFactory? = null
) {
    // The Context is read once and used to resolve every StringFactory in this row.
    val context = LocalContext.current
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.padding(
                top = Paddings.spacing16
            ),
            text = title.resolveString(context),
            style = MaterialTheme.typography.bodyXsRegular,
            color = MaterialTheme.colorScheme.textRegular
        )
        Text(
            text = detail.resolveString(context),
            style = MaterialTheme.typography.bodyMBold,
            color = MaterialTheme.colorScheme.textRegular
        )
        // When description is null, nothing is drawn beneath the detail.
        description?.let {
            Text(
                text = description.resolveString(context),
                style = MaterialTheme.typography.bodyMRegular,
                color = MaterialTheme.colorScheme.textRegular
            )
        }
    }
}
