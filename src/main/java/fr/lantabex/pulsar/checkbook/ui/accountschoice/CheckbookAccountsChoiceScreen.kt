/*
 * Renders a screen for picking an account as a scaffold with a back-arrow top bar and a lazy list
 * of account cards. Each card shows a bank badge, bank name, owner, colored amount and account
 * label. The screen maps the loader held in ShowContent onto two loader states: one drawn as an
 * overlay on the content and one in the bottom bar. The list is composed only when the loader is a
 * user action or LoadingHide, and tapping a card passes that account's id to the caller's
 * callback. A preview renders the same cards from one sample account.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.ui.ActionLoader
import fr.lantabex.pulsar.compose.ui.BackNavigationIcon
import fr.lantabex.pulsar.compose.ui.BankBadge
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Draws one account as a card whose whole surface is clickable, laid out as three lines: badge
 * plus bank name, owner plus amount, then the account label.
 */
@Composable
private fun accountItem(
    modifier: Modifier,
    model: CheckbookAccountUiModel,
    onItemClicked: () -> Unit
) {
    // The context is needed because bankName, accountLabel and the amount text and color are
    // resolved from the model at composition time rather than held as plain strings or colors.
    val context = LocalContext.current
    CardNeo(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClicked),
        content = {
            Column(
                modifier = Modifier.padding(Paddings.spacing16),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The badge takes both color resources from the model's bank value and is
                    // centered vertically against the one-line bank name beside it.
                    BankBadge(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colorPrimary = colorResource(model.bank.colorPrimary),
                        colorSecondary = colorResource(model.bank.colorSecondary)
                    )
                    Text(
                        text = model.bankName.resolveString(context),
                        modifier = Modifier.padding(start = Paddings.spacing8),
                        color = MaterialTheme.colorScheme.textRegular,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMRegular
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Paddings.spacing8)
                ) {
                    // weight(1f) gives the owner label all width left after the amount, so a long
                    // owner such as the preview's "MR JEAN DUPONT Avec un LONG NOM" is ellipsized
                    // while the amount keeps its full width.
                    Text(
                        text = model.ownerLabel,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.textRegular,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMBold
                    )
                    // The amount has no line limit or ellipsis, and its color comes back from the
                    // ColoredAmount as an Int that Color(Int) reads as an ARGB value.
                    Text(
                        text = model.amount.value.resolveString(context),
                        color = Color(model.amount.resolveColor(context))
                    )
                }
                Text(
                    text = model.accountLabel.resolveString(context),
                    modifier = Modifier.padding(top = Paddings.spacing4),
                    color = MaterialTheme.colorScheme.textRegular,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    )
}

/** Screen to choose an account. */
@Composable
internal fun checkbookAccountsChoiceScreen(state: ShowContent, onItemClicked: (String) -> Unit, onTopBarClicked: () -> Unit = {}) {
    // Two separate loader states are remembered across recompositions: the content loader covers
    // first loads and errors, and the action loader covers loads started by the user.
    val stateLoadingContent = rememberLoaderState()
    val stateLoadingAction = rememberLoaderState()
    val loader = state.loader
    // Branches are tried in order, and each of the first three touches only one state. A non-user
    // Loading shows the content spinner, LoadingError shows the content error whatever its
    // isUserAction, a user Loading shows the bottom action loader, and anything else hides both.
    when {
        loader is CheckbookAccountsChoiceLoader.Loading && !loader.isUserAction ->
            stateLoadingContent.loading()
        loader is CheckbookAccountsChoiceLoader.LoadingError -> stateLoadingContent.error()
        loader is CheckbookAccountsChoiceLoader.Loading && loader.isUserAction ->
            stateLoadingAction.loading()
        else -> {
            stateLoadingContent.hide()
            stateLoadingAction.hide()
        }
    }
    // The content loader sits in the overlay slot above the body, and the action loader takes the
    // bottom bar slot.
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(id = R.string.l),
                navigationIcon = { BackNavigationIcon(onClick = onTopBarClicked) }
            )
        },
        overlay = { ContentLoader(loaderState = stateLoadingContent) },
        bottomBar = { ActionLoader(loaderState = stateLoadingAction) }
    ) { paddingValues ->
        if (loader.isUserAction || loader is CheckbookAccountsChoiceLoader.LoadingHide) {
            // The body is only composed when the loader is a user action or LoadingHide. During a
            // non-user load the list is not drawn, while during a user-action load the current
            // list stays visible under the bottom loader.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // A 2dp surface-colored divider opens the list before the first card.
                    item {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = MaterialTheme.colorScheme.surface,
                            thickness = 2.dp
                        )
                    }
                    // Cards get start, top and end padding but no bottom padding, so the gap
                    // between cards comes from each next card's top padding. Each click forwards
                    // that account's id, not the whole model.
                    items(state.accounts) { account ->
                        accountItem(
                            modifier =
                                Modifier
                                    .padding(
                                        start = Paddings.spacing16,
                                        top = Paddings.spacing16,
                                        end = Paddings.spacing16
                                    ),
                            model = account,
                            onItemClicked =
                                { onItemClicked(account.id) }
                        )
                    }
                    item {
                        // The closing divider has padding above and below, which supplies the
                        // space under the last card.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = Paddings.spacing16, top = Paddings.spacing16),
                            color = MaterialTheme.colorScheme.surface,
                            thickness = 2.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview builds the scaffold without any loader and pads cards on all sides, so its spacing
 * differs from the real screen.
 */
@Preview
@Composable
private fun showPreviewDark() {
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(id = R.string.l),
                navigationIcon = { BackNavigationIcon(onClick = {}) }
            )
        }
    ) { paddingValues ->
        val accounts = previewAccounts()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            items(accounts) { account ->
                accountItem(
                    modifier = Modifier.padding(Paddings.spacing16),
                    model = account,
                    onItemClicked = {}
                )
            }
        }
    }
}

/**
 * Returns a single sample account whose amount of 21000.0 is wrapped in a ColoredAmount and whose
 * labels are built with fromText.
 */
@Composable
internal fun previewAccounts(): List<CheckbookAccountUiModel> {
    return listOf(
        CheckbookAccountUiModel(
            id = "id1",
            accountLabel = "LIVRET A n° 123456789".fromText(),
            ownerLabel = "MR JEAN DUPONT Avec un LONG NOM",
            amount = ColoredAmount(Amount(21000.0)),
            bankName = "La banque postale".fromText(),
            bank = BankEnum.LA_BANQUE_POSTALE
        )
    )
}
