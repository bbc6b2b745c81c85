/*
 * Renders the home-loan request detail screen in Compose from a MyRequestsHomeLoanDetailState.
 * HomeLoanDetailScreen drives a loader overlay from the state and, once detail is loaded, builds
 * one scrolling column: an optional status section, which is either a warning info box or the
 * timeline tiles, followed by label/value rows of loan information. Each tile is drawn by
 * HomeLoanTimeLine, which places a Timeline indicator beside the title, sticker, message, an
 * optional show-more link and up to two action buttons. Nothing is handled here; every click is
 * passed out through the caller's lambdas. The private helpers resolveActionLabel and
 * isActionAvailable pick the primary button's label and enabled flag from the tile enum.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import fr.lantabex.pulsar.compose.theme.getBodyMBold
import fr.lantabex.pulsar.compose.theme.getBodyMRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.ButtonIcon
import fr.lantabex.pulsar.compose.ui.InfoBoxStyle
import fr.lantabex.pulsar.compose.ui.Timeline
import fr.lantabex.pulsar.compose.ui.backButton
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonSecondaryOutlined
import fr.lantabex.pulsar.compose.ui.buttonTertiary
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.errorLabel
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.ui.InfoBox
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.ui.scaffold
import fr.lantabex.pulsar.compose.ui.topBar
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.compose.utils.stringFactoryBuilder
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum

/**
 * Draws only the scaffold with a top bar titled by R.string.C and an empty column that applies the
 * inner padding.
 */
@Composable
fun Preview() = scaffold(
    topBar = {
        topBar(
            title = stringResource(R.string.C)
        )
    },
    content = { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {}
    }
)

/**
 * Stateless: it draws purely from state and title, and passes the four callbacks down unchanged to
 * the tiles, buttons and back button.
 */
@Composable
fun HomeLoanDetailScreen(
    state: MyRequestsHomeLoanDetailState,
    title: String,
    onDisplayCompletedStatesClicked: () -> Unit,
    onShowMoreClicked: (title: Int, count: Int, sectionTag: String) -> Unit,
    onUserActionClicked: (userActionType: UserActionTypeEnum) -> Unit,
    onTopBarClicked: () -> Unit
) {

    // The loader state is remembered across recompositions, and the when below runs on every
    // recomposition, so the overlay follows the current state: shown while Loading, hidden once
    // DisplayHomeLoanDetail arrives.
    val loaderState = rememberLoaderState()
    when (state) {
        MyRequestsHomeLoanDetailState.Loading -> {
            loaderState.loading()
        }

        is MyRequestsHomeLoanDetailState.DisplayHomeLoanDetail -> {
            loaderState.hide()
        }
    }

    // The overlay slot draws ContentLoader above the content. The content slot composes a body
    // only for DisplayHomeLoanDetail, so while loading only the top bar and the loader are
    // visible.
    scaffold(
        topBar = {
            topBar(title = title,
                navigationIcon = {
                    backButton(
                        onClick = onTopBarClicked
                    )
                })
        },
        overlay = { ContentLoader(loaderState = loaderState) },
        content = { innerPadding ->
            if (state is MyRequestsHomeLoanDetailState.DisplayHomeLoanDetail) {
                // The context is read here because several values below are resource ids resolved
                // with context.getString, or a string factory resolved with resolveString, rather
                // than through stringResource.
                val context = LocalContext.current
                // information may be null; every row below then falls back to "", and
                // HomeLoanDetailInformation hides rows with an empty value.
                val information = state.information

                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Paddings.spacing16)
                ) {
                    // orFalse turns a null result into false, so the status section is skipped
                    // when information is null, when statusCode is null or when statusCode is "".
                    if (information?.statusCode?.isNotEmpty().orFalse()) {
                        HomeLoanCategoryTitle(R.string.H0)

                        // Empty timelines while waiting for a cosignatory shows the warning box,
                        // and any non-empty timeline list shows the tiles. Empty timelines with no
                        // cosignatory wait leave just the section title and divider.
                        if (state.timelines.isEmpty() && state.isWaitingForCosignatory) {
                            DisplayInfoBox()
                        } else if (state.timelines.isNotEmpty()) {
                            DisplayTimeline(
                                detail = state,
                                onDisplayCompletedStatesClicked = onDisplayCompletedStatesClicked,
                                onShowMoreClicked = onShowMoreClicked,
                                onUserActionClicked = onUserActionClicked
                            )
                        }
                    }

                    // Unlike the status section, this header and its divider always appear once
                    // detail is loaded, even when every row below is hidden.
                    HomeLoanCategoryTitle(R.string.C)
                    HomeLoanDetailInformation(
                        R.string.E,
                        information?.initialisationDate ?: ""
                    )
                    // initialisation carries a string resource id in its label, resolved to text
                    // here; a null initialisation gives "" and hides the row.
                    HomeLoanDetailInformation(
                        R.string.D,
                        information?.initialisation?.let {
                            context.getString(it.label)
                        } ?: ""
                    )
                    // requirementType is itself a string resource id, so it is resolved directly
                    // without a label field.
                    HomeLoanDetailInformation(
                        R.string.V,
                        (information?.requirementType?.let {
                            context.getString(it)
                        }) ?: ""
                    )
                    HomeLoanDetailInformation(
                        R.string.U,
                        (information?.propertyType) ?: ""
                    )
                    HomeLoanDetailInformation(
                        R.string.W,
                        (information?.state) ?: ""
                    )
                    HomeLoanDetailInformation(
                        R.string.T,
                        (information?.location) ?: ""
                    )
                    // Both use and its label can be null; either case yields "" and hides the row.
                    HomeLoanDetailInformation(
                        R.string.Z,
                        (information?.use?.label?.let {
                            context.getString(it)
                        }) ?: ""
                    )
                    HomeLoanDetailInformation(
                        R.string.Y,
                        (information?.totalAmount) ?: ""
                    )
                    // duration is a string factory, not a resource id, so it is resolved with
                    // resolveString against the context.
                    HomeLoanDetailInformation(
                        R.string.J,
                        (information?.duration?.let {
                            it.resolveString(context)
                        }) ?: ""
                    )
                }
            }
        }
    )
}

/**
 * Draws either the completed-states toggle or an 8 dp spacer in its place, then one
 * HomeLoanTimeLine per TimelineUIModel in list order.
 */
@Composable
private fun DisplayTimeline(
    detail: MyRequestsHomeLoanDetailState.DisplayHomeLoanDetail,
    onDisplayCompletedStatesClicked: () -> Unit,
    onShowMoreClicked: (title: Int, count: Int, sectionTag: String) -> Unit,
    onUserActionClicked: (userActionType: UserActionTypeEnum) -> Unit
) {
    if (detail.completedStatesButton.shouldDisplayCompletedStatesButton) {
        HomeLoanHandleDisplayCompletedStates(
            model = detail.completedStatesButton,
            onDisplayCompletedStatesClicked = onDisplayCompletedStatesClicked
        )
    } else {
        // The Spacer has no size of its own; its top padding alone gives it the 8 dp height that
        // stands in for the hidden button.
        Spacer(
            modifier = Modifier.padding(top = Paddings.spacing8)
        )
    }

    detail.timelines.forEach { item: TimelineUIModel ->
        HomeLoanTimeLine(
            model = item,
            onShowMoreClicked = onShowMoreClicked,
            onUserActionClicked = onUserActionClicked
        )
    }
}

/**
 * Warning InfoBox with 16 dp padding, reached only when there are no timeline tiles and the state
 * reports waiting for a cosignatory.
 */
@Composable
private fun DisplayInfoBox() {
    InfoBox(
        modifier = Modifier
            .padding(Paddings.spacing16),
        title = stringResource(R.string.z0),
        description = stringResource(R.string.y0),
        style = InfoBoxStyle.WARNING
    )
}

/**
 * Draws nothing when the sticker is null or equals empty(); otherwise shows it as an error label 8
 * dp above the message.
 */
@Composable
private fun HandleSticker(model: TimelineUIModel) {
    model.sticker?.let {
        if (it != empty()) {
            errorLabel(
                text = stringFactoryBuilder(it),
                modifier = Modifier.padding(bottom = Paddings.spacing8)
            )
        }
    }
}

/**
 * Uses at most the first two actions. The primary button uses the first item, with its label
 * possibly replaced by resolveActionLabel and its enabled flag from isActionAvailable. The
 * outlined secondary button is drawn only when the list holds exactly two items and is always
 * enabled. A three-item list therefore still shows only the primary button.
 */
@Composable
private fun HandleActionsButtons(
    model: TimelineUIModel,
    tte: TimelineTileEnum,
    list: List<UserActionItem>,
    onUserActionClicked: (UserActionTypeEnum) -> Unit
) {
    if (list.isNotEmpty()) {
        buttonPrimary(
            text = stringResource(
                id = resolveActionLabel(
                    tte,
                    list.first().userActionType.label
                )
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Paddings.spacing4),
            isEnabled = isActionAvailable(model),
            onClick = { onUserActionClicked(list.first().userActionType) }
        )
        if (list.size == 2) {
            buttonSecondaryOutlined(
                text = stringResource(list[1].userActionType.label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Paddings.spacing8),
                onClick = { onUserActionClicked(list[1].userActionType) }
            )
        }
    }
}

/**
 * Section header with 24 dp above and 16 dp below, followed by a full-width divider.
 */
@Composable
private fun HomeLoanCategoryTitle(
    @StringRes
    title: Int
) {
    Text(
        text = stringResource(id = title),
        modifier = Modifier
            .padding(top = Paddings.spacing24, bottom = Paddings.spacing16),
        style = getTitleMMedium(MaterialTheme.typography)
    )
    Divider()
}

/**
 * An empty detail hides the whole row, label included; the "" fallbacks in HomeLoanDetailScreen
 * rely on this.
 */
@Composable
private fun HomeLoanDetailInformation(@StringRes title: Int, detail: String) {
    if (detail.isNotEmpty()) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(title),
                modifier = Modifier.padding(top = Paddings.spacing16, bottom = Paddings.spacing4),
                style = getBodyMRegular(MaterialTheme.typography)
            )
            Text(
                text = detail,
                style = getBodyMBold(MaterialTheme.typography)
            )
        }
    }
}

/**
 * Tertiary full-width button whose label comes from a string factory and whose icon is a drawable
 * resource id, both taken from the model.
 */
@Composable
private fun HomeLoanHandleDisplayCompletedStates(
    model: CompletedStatesButtonUIModel,
    onDisplayCompletedStatesClicked: () -> Unit
) {
    buttonTertiary(
        text = stringFactoryBuilder(model.completedStatesLabel),
        modifier = Modifier
            .padding(Paddings.spacing8)
            .fillMaxWidth(),
        icon = ButtonIcon(painterResource(id = model.completedStatesIcon)),
        onClick = onDisplayCompletedStatesClicked
    )
}

/**
 * One tile: the enum from model.timelineTileEnum supplies the icon, title, message and show-more
 * data, while the model supplies the status, first/last flags, sticker and actions.
 */
@Composable
private fun HomeLoanTimeLine(
    model: TimelineUIModel,
    onShowMoreClicked: (title: Int, count: Int, sectionTag: String) -> Unit,
    onUserActionClicked: (userActionType: UserActionTypeEnum) -> Unit
) {
    val tte = model.timelineTileEnum

    Row(modifier = Modifier.fillMaxWidth()) {
        // IntrinsicSize.Min sizes the layout to its content, so fillMaxHeight on the indicator
        // column matches the text column's height and the connector can span the whole tile.
        ConstraintLayout(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
        ) {
            val (timelineRef, contentRef) = createRefs()
            val paddingTop = Paddings.spacing24

            Column(
                modifier = Modifier
                    .constrainAs(timelineRef) {
                        // Anchoring between the parent top (24 dp margin) and the parent bottom
                        // spans the tile and lines the timeline icon up with the tile title.
                        linkTo(parent.top, parent.bottom, topMargin = paddingTop)
                    }
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Timeline(
                    timelineStatus = model.timelineStatus,
                    iconResource = tte.icon,
                    isFirstItem = model.isFirstItem,
                    isLastItem = model.isLastItem
                )
            }

            // Both columns are anchored to the same parent edges; the 40 dp start padding keeps
            // the text clear of the indicator drawn underneath at the start.
            Column(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        linkTo(parent.top, parent.bottom)
                    }
                    .padding(start = 40.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(tte.title),
                    modifier = Modifier.padding(top = Paddings.spacing8, bottom = Paddings.spacing8),
                    style = getBodyMBold(MaterialTheme.typography)
                )

                HandleSticker(model)

                Text(
                    text = stringResource(tte.message),
                    modifier = Modifier.padding(bottom = Paddings.spacing8)
                )

                // The whole row, text and icon, is clickable. It passes title, showMoreMessage and
                // tagKey in that order into the title, count and sectionTag parameters of
                // onShowMoreClicked.
                if (tte.shouldShowMoreDetail) {
                    Row(
                        modifier = Modifier
                            .padding(top = Paddings.spacing8, bottom = Paddings.spacing16)
                            .clickable {
                                onShowMoreClicked(
                                    tte.title,
                                    tte.showMoreMessage,
                                    tte.tagKey
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.padding(end = Paddings.spacing8),
                            text = stringResource(id = R.string.p0),
                            color = MaterialTheme.colorScheme.primary
                        )
                        iconFromPainter(
                            painter = painterResource(id = R.drawable.g),
                            contentDescription = null,
                            modifier = Modifier
                                .size(size = Sizes.size24),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
                // No buttons when userActionItems is null; an empty list also draws nothing,
                // because HandleActionsButtons checks isNotEmpty.
                model.userActionItems?.let {
                    HandleActionsButtons(model, tte, it, onUserActionClicked)
                }
                // Dividers separate tiles, and the last tile has none, so the list does not end
                // with a trailing rule.
                if (!model.isLastItem) {
                    Divider(
                        modifier = Modifier.padding(top = Paddings.spacing8)
                    )
                }
            }
        }
    }
}

/**
 * Only the three finalization tiles override the label. For example
 * FINALIZATION_FOLDER_SIGN_ACTION returns R.string.k0 whatever loanLabel is, while any other tile
 * returns loanLabel unchanged. It affects only the primary button.
 */
private fun resolveActionLabel(homeLoanStatus: TimelineTileEnum, loanLabel: Int) =
    if (homeLoanStatus == TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS
        || homeLoanStatus == TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY
        || homeLoanStatus == TimelineTileEnum.FINALIZATION_FOLDER_SIGN_ACTION
    ) {
        R.string.k0
    } else {
        loanLabel
    }

/**
 * The primary button is disabled for the three consultation tiles and enabled for every other
 * tile.
 */
private fun isActionAvailable(timelineItem: TimelineUIModel) =
    timelineItem.timelineTileEnum != TimelineTileEnum.CONSULTATION
            && timelineItem.timelineTileEnum != TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER
            && timelineItem.timelineTileEnum != TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER_WITHOUT_DELAY
