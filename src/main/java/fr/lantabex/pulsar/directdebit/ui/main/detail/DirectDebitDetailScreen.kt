/*
 * Renders the detail screen for one direct debit from a DirectDebitDetailState, and draws
 * something only for the DisplayDetail case. DirectDebitDetailScreen picks one of two layouts: a
 * mandate-action layout when the debit's actionMandateInformation reports an action is required,
 * otherwise a standard layout. Both layouts start with the same title block: the amount, a
 * subtitle formatted with the due date, and an optional status label. They then list label/value
 * rows through helpers that skip empty values. The standard layout ends with either a mandate card
 * or a retry card, depending on isMandateOnError. The action layout ends with a warning due-date
 * row and a card whose button hands the whole debit model to the caller. Two previews feed sample
 * states through the real entry point.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.borderRegular
import fr.lantabex.pulsar.compose.theme.surfaceDiscrete
import fr.lantabex.pulsar.compose.theme.surfaceRegular
import fr.lantabex.pulsar.compose.theme.textDisabled
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.theme.warning
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.detailedLabel
import fr.lantabex.pulsar.compose.ui.sticker
import fr.lantabex.pulsar.compose.ui.successLabel
import fr.lantabex.pulsar.compose.ui.warningLabel
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIStatusModel
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateIdentifier
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateInformation
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign
import fr.lantabex.pulsar.directdebit.domain.model.IncomeDebitingMandateActionEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

// Sample mandate shown in the previews.
private val sampleMandate = MandateUIModel(
    "12213313",
    "Créancier",
    R.string.d2,
    "ça continue",
    "FR18ZZZ002305",
    "France",
    "10 janv 2022",
    R.string.d2,
    "FR7612345678901234567890123"
)

/**
 * Shows one label/value row followed by a divider. An empty details string hides both the row and
 * its divider, so callers pass "" to mean "no row". The sticker text comes from a resource factory
 * resolved against the current Context, which is why the Context is read here.
 */
@Composable
private fun DirectDebitDetailInformation(title: String, details: String, isDisplaySticker: Boolean = false) {
    val context = LocalContext.current
    // This emptiness check is what lets callers pass values such as cancellation fields
    // unconditionally. For example, a debit with cancelReason "" produces no cancellation-reason
    // row and no extra divider.
    if (details.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            detailedLabel(
                label = title,
                value = details,
                modifier = Modifier.padding(vertical = Paddings.spacing8)
            )
            // Every caller passes false here except the account-label rows, which forward
            // state.displaySticker. So the sticker can appear at most next to the account row.
            if (isDisplaySticker) {
                sticker(fromResources(R.string.a).resolveString(context))
            }
        }
        // The divider sits inside the emptiness check, so separators follow only the rows that are
        // actually drawn.
        Divider(
            modifier = Modifier.height(1.dp),
            color = MaterialTheme.colorScheme.borderRegular
        )
    }
}


/**
 * Draws the mandate card in the standard layout and nothing for non-DisplayDetail states. The
 * mandate may be null, and each field falls back to "". DirectDebitMandateInformation drops empty
 * values, so a null mandate still yields a bordered box holding only the title image and text.
 */
@Composable
private fun DirectDebitDetailMandate(state: DirectDebitDetailState) {
    if (state is DirectDebitDetailState.DisplayDetail) {
        val mandate = state.mandate
        Box(
            modifier = Modifier
                .border(BorderStroke(2.dp, MaterialTheme.colorScheme.borderRegular))
                .background(MaterialTheme.colorScheme.surfaceRegular)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DirectDebitMandateTitle(title = stringResource(R.string.a2), image = R.drawable.k)
                DirectDebitMandateInformation(
                    title = stringResource(R.string.X1),
                    details = mandate?.uniqueMandateReference ?: ""
                )
                DirectDebitMandateInformation(
                    title = stringResource(R.string.Y1),
                    details = mandate?.sepaCreditorIdentifier ?: ""
                )
                DirectDebitMandateInformation(
                    title = stringResource(R.string.U1),
                    details = mandate?.creditorCountryLabel ?: ""
                )
                // categoryType and recurrence are nullable string resource ids resolved here. A
                // null id becomes "" and its row is skipped, as with the plain string fields
                // above.
                DirectDebitMandateInformation(
                    title = stringResource(R.string.S1),
                    details = mandate?.categoryType?.let { stringResource(it) } ?: ""
                )
                DirectDebitMandateInformation(
                    title = stringResource(R.string.g2),
                    details = mandate?.recurrence?.let { stringResource(it) } ?: ""
                )
                DirectDebitMandateInformation(
                    title = stringResource(R.string.Z1),
                    details = mandate?.signatureDate ?: ""
                )
            }
        }
    }
}

/**
 * Public entry point. States other than DisplayDetail compose nothing, so no loading or error UI
 * comes from this function. onRetryClicked reaches only the standard layout, and
 * onMandateValidationClicked reaches only the action layout.
 */
@Composable
fun DirectDebitDetailScreen(
    state: DirectDebitDetailState,
    onRetryClicked: () -> Unit,
    onMandateValidationClicked: (DirectDebitUIModel) -> Unit
) {
    if (state is DirectDebitDetailState.DisplayDetail) {
        val mandateDetail = state.directDebit
        val actionMandateInformation = mandateDetail.actionMandateInformation
        // Comparing with true treats both a null actionMandateInformation and isActionRequired ==
        // false as "no action". Either case falls through to the standard layout.
        if (actionMandateInformation?.isActionRequired == true) {
            DirectDebitDetailWithMandateActionContent(state, onMandateValidationClicked)
        } else {
            DirectDebitDetailStandardContent(state, onRetryClicked)
        }
    }
}

/**
 * Standard layout: a horizontally padded, vertically scrolling column. The row order is creditor,
 * label, account, recurrence, due date (history only), cancellation details, id, then the mandate
 * or error card. Rows with empty values vanish, so the visible list varies per debit.
 */
@Composable
private fun DirectDebitDetailStandardContent(
    state: DirectDebitDetailState.DisplayDetail,
    onRetryClicked: () -> Unit
) {
    val context = LocalContext.current
    val directDebit = state.directDebit
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Paddings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both layouts build the title the same way. getSubstring formats the subtitle resource
        // with the due date, so the date appears in the subtitle even when the separate due-date
        // row below is not shown.
        DirectDebitDetailTitle(
            directDebit.amount,
            getSubstring(directDebit),
            directDebit.isHistoryStatus,
            directDebit.status
        )
        DirectDebitDetailInformation(stringResource(R.string.F1), directDebit.creditorLabel, false)
        DirectDebitDetailInformation(stringResource(R.string.G1), directDebit.label, false)
        // The account label is an optional resource-built text. When it is null, the row is
        // skipped entirely, before any emptiness check. When present, it is the one row that may
        // carry the sticker.
        state.directDebitAccountLabel?.run {
            DirectDebitDetailInformation(
                stringResource(id = R.string.y1),
                this.resolveString(context),
                state.displaySticker
            )
        }
        // recurrence is a nullable string resource id. It is resolved only when present, so a null
        // recurrence adds no row.
        directDebit.recurrence?.let {
            DirectDebitDetailInformation(
                stringResource(R.string.g2),
                stringResource(it),
                false
            )
        }
        // A separate due-date row is added only for history statuses. For other statuses the date
        // shows only through the title subtitle.
        if (directDebit.isHistoryStatus) {
            DirectDebitDetailInformation(
                stringResource(R.string.H1),
                directDebit.dueDate,
                false
            )
        }
        // cancelReasonDetailLabel is resolved through the Context, while cancelReason and
        // cancelDate are plain strings. All three rely on DirectDebitDetailInformation to hide
        // them when the resulting text is empty.
        DirectDebitDetailInformation(
            stringResource(R.string.j2),
            directDebit.cancelReasonDetailLabel.resolveString(context),
            false
        )
        DirectDebitDetailInformation(stringResource(R.string.D1), directDebit.cancelReason, false)
        DirectDebitDetailInformation(stringResource(R.string.C1), directDebit.cancelDate, false)
        DirectDebitDetailInformation(
            stringResource(R.string.V1),
            directDebit.id,
            false
        )

        // Spacer separating the row list from the bordered card below, which has no outer margin
        // of its own.
        Spacer(modifier = Modifier.height(Paddings.spacing16))


        // isMandateOnError swaps the mandate card for an error card whose button calls
        // onRetryClicked. This is the only place the retry callback is used.
        if (state.isMandateOnError) {
            ErrorMandate(onRetryClicked)
        } else {
            DirectDebitDetailMandate(state)
        }
    }
}

/**
 * Title block: centered amount, centered subtitle, and an optional centered status label. Both
 * branches pick the same titleMMedium style; only the colour differs, textRegular for history
 * statuses and textDisabled otherwise. isHistoryStatus defaults to true, but every call here
 * passes it explicitly.
 */
@Composable
private fun DirectDebitDetailTitle(
    title: String,
    processed: String,
    isHistoryStatus: Boolean = true,
    status: DirectDebitUIStatusModel?
) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // color and textStyle are declared without values and assigned inside the if-expression.
        // Kotlin accepts this because each branch assigns textStyle exactly once before the Text
        // below reads it.
        val color: Color
        val textStyle: TextStyle
        color = if (isHistoryStatus) {
            textStyle = MaterialTheme.typography.titleMMedium
            MaterialTheme.colorScheme.textRegular
        } else {
            textStyle = MaterialTheme.typography.titleMMedium
            MaterialTheme.colorScheme.textDisabled
        }
        Text(
            modifier = Modifier
                .padding(top = Paddings.spacing16)
                .fillMaxWidth(),
            text = title,
            color = color,
            textAlign = TextAlign.Center,
            style = textStyle
        )
        // Subtitle line using the theme's discrete text colour and the default text style, with
        // vertical padding separating it from the amount and status label.
        Text(
            modifier = Modifier
                .padding(vertical = Paddings.spacing8)
                .fillMaxWidth(),
            text = processed,
            color = MaterialTheme.colorScheme.textDiscrete,
            textAlign = TextAlign.Center
        )
        // A null status shows no label. Otherwise the design's textAppearance style id is compared
        // with two style resources: R.style.c gives a success label, R.style.d a warning label,
        // and any other id shows nothing. The previews use c and d respectively.
        status?.run {
            val style = statusDesign.textAppearance
            if (style == R.style.c) {
                successLabel(
                    text = statusLabel.resolveString(context),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Paddings.spacing16)
                )
            } else if (style == R.style.d) {
                warningLabel(
                    text = statusLabel.resolveString(context),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Paddings.spacing16)
                )
            }
        }
    }
}

/**
 * Mandate-action layout. It shows fewer rows than the standard layout, with no label, recurrence
 * or cancellation rows. It never consults isMandateOnError, so the retry card cannot appear here.
 * It ends with the warning due-date row and the validation card.
 */
@Composable
private fun DirectDebitDetailWithMandateActionContent(
    state: DirectDebitDetailState.DisplayDetail,
    onMandateActionClicked: (DirectDebitUIModel) -> Unit
) {
    val directDebit = state.directDebit
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Paddings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DirectDebitDetailTitle(
            directDebit.amount,
            getSubstring(directDebit),
            directDebit.isHistoryStatus,
            directDebit.status
        )
        DirectDebitDetailInformation(stringResource(R.string.F1), directDebit.creditorLabel, false)

        // Unlike the standard list, the category here comes from state.mandate rather than from
        // the debit. The row disappears when the mandate or its categoryType is null.
        DirectDebitDetailInformation(
            stringResource(R.string.S1),
            state.mandate?.categoryType?.let { stringResource(it) } ?: "",
            false
        )

        state.directDebitAccountLabel?.run {
            DirectDebitDetailInformation(
                stringResource(id = R.string.y1),
                this.resolveString(context),
                state.displaySticker
            )
        }
        DirectDebitDetailInformation(
            stringResource(R.string.V1),
            directDebit.id,
            false
        )
        // Here the due date is always shown, with a warning icon, whatever isHistoryStatus says,
        // unlike the conditional due-date row in the standard layout.
        DirectDebitDueDateWithWarning(directDebit)
        Spacer(modifier = Modifier.height(Paddings.spacing16))
        DirectDebitMandateValidationAction(state, onMandateActionClicked)
    }
}

/**
 * Due-date row with a warning-tinted icon. It has no emptiness check, so the row and its divider
 * are drawn even when dueDate is "". The icon has a null contentDescription, so accessibility
 * services skip it.
 */
@Composable
private fun DirectDebitDueDateWithWarning(directDebit: DirectDebitUIModel) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The warning colour is applied as a tint over the drawable, so the icon's own colours
            // are replaced by the theme's warning colour.
            Image(
                painter = painterResource(id = R.drawable.e),
                contentDescription = null,
                modifier = Modifier.padding(
                    top = Paddings.spacing16,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing16
                ),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.warning)
            )
            detailedLabel(
                label = stringResource(R.string.H1),
                value = directDebit.dueDate,
                modifier = Modifier.padding(vertical = Paddings.spacing8)
            )
        }
        Divider(
            modifier = Modifier.height(1.dp),
            color = MaterialTheme.colorScheme.borderRegular
        )
    }
}

/**
 * Mandate field inside a bordered card. It carries its own horizontal padding because the card box
 * has none, and it draws no divider, unlike DirectDebitDetailInformation.
 */
@Composable
private fun DirectDebitMandateInformation(title: String, details: String) {
    if (details.isNotEmpty()) {
        detailedLabel(
            label = title,
            value = details,
            modifier = Modifier.padding(
                horizontal = Paddings.spacing16,
                vertical = Paddings.spacing8
            )
        )
    }
}

/**
 * Card header shared by the mandate card and the validation card: an image above a centered bold
 * title, with a null contentDescription so the image is treated as decorative.
 */
@Composable
private fun DirectDebitMandateTitle(title: String, @DrawableRes image: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth comes before size, so the later size cannot shrink the width below the
        // parent's width. The image box ends up full width and size80 tall, with the painter
        // centered inside it.
        Image(
            modifier = Modifier
                .padding(top = Paddings.spacing16)
                .fillMaxWidth()
                .size(Sizes.size80),
            painter = painterResource(id = image),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .padding(bottom = Paddings.spacing16)
                .fillMaxWidth(),
            text = title,
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMBold
        )
    }
}

/**
 * Validation card for the action layout. Two explanatory texts sit above a primary button. The
 * button passes state.directDebit, the whole DirectDebitUIModel, to the callback, so what
 * validating means is decided by the caller.
 */
@Composable
private fun DirectDebitMandateValidationAction(
    state: DirectDebitDetailState,
    onMandateActionClicked: (DirectDebitUIModel) -> Unit
) {
    if (state is DirectDebitDetailState.DisplayDetail) {
        Box(
            modifier = Modifier
                .border(BorderStroke(2.dp, MaterialTheme.colorScheme.borderRegular))
                .background(MaterialTheme.colorScheme.surfaceRegular)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DirectDebitMandateTitle(
                    title = stringResource(R.string.Q1),
                    image = R.drawable.j
                )
                Text(
                    modifier = Modifier.padding(horizontal = Paddings.spacing16),
                    text = stringResource(id = R.string.N1),
                    color = MaterialTheme.colorScheme.textRegular
                )
                Text(
                    modifier = Modifier.padding(horizontal = Paddings.spacing16),
                    text = stringResource(id = R.string.O1),
                    color = MaterialTheme.colorScheme.textRegular
                )

                // The onClick lambda reads state.directDebit from the state this card was composed
                // with, so a click reports the debit currently on screen.
                buttonPrimary(
                    text = stringResource(id = R.string.P1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.spacing16),
                    onClick = { onMandateActionClicked(state.directDebit) },
                )
            }
        }
    }
}

/**
 * Card shown when the mandate failed to load. It uses surfaceDiscrete instead of the mandate
 * card's surfaceRegular, and its single button calls onRetryClicked. It carries no state of its
 * own; the caller must change isMandateOnError for the card to go away.
 */
@Composable
private fun ErrorMandate(onRetryClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .border(BorderStroke(2.dp, MaterialTheme.colorScheme.borderRegular))
            .background(MaterialTheme.colorScheme.surfaceDiscrete)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                modifier = Modifier
                    .padding(Paddings.spacing16)
                    .fillMaxWidth(),
                painter = painterResource(id = R.drawable.g),
                contentDescription = null
            )

            Text(
                modifier = Modifier
                    .padding(bottom = Paddings.spacing16)
                    .fillMaxWidth(),
                text = stringResource(R.string.J1),
                color = MaterialTheme.colorScheme.textRegular,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLMedium
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.I1),
                color = MaterialTheme.colorScheme.textRegular,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMRegular
            )

            // The lambda wraps onRetryClicked rather than passing it directly; each click calls
            // the retry callback once with no arguments.
            buttonPrimary(
                text = stringResource(id = R.string.u0),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = { onRetryClicked() },
            )
        }
    }
}

/**
 * Preview of the standard layout: no actionMandateInformation is passed, so the model's default is
 * used. Style R.style.c selects the success label, and displaySticker is true, so the account row
 * shows the sticker. The account label is built from two resource ids plus a masked suffix.
 */
@Preview
@Composable
fun Preview() {
    container({}) {
        DirectDebitDetailScreen(
            state = DirectDebitDetailState.DisplayDetail(
                directDebit = DirectDebitUIModel(
                    label = "Cotisation annuelle",
                    id = "1354569800",
                    creditorLabel = "Crédancier",
                    amount = "-#0.00;-210.25#",
                    dueDate = "12 déc 2021",
                    recurrence = R.string.d2,
                    subStringDetailAmountLabel = R.string.j0,
                    status = DirectDebitUIStatusModel(
                        statusLabel = R.string.E1.fromResources(),
                        statusDesign = DirectDebitStatusDesign(R.drawable.ic_ded_new, R.style.c)
                    ),
                ),
                directDebitAccountLabel = fromResources(R.string._x, R.string.Z0, "****1234"),
                mandate = sampleMandate,
                displaySticker = true,
                isMandateOnError = false
            ),
            onRetryClicked = {},
            onMandateValidationClicked = {}
        )
    }
}

/**
 * Preview with actionType ACTION_REQUIRED and both actions enabled. Style R.style.d selects the
 * warning label in the title. The action layout is chosen only if isActionRequired evaluates to
 * true for this ConsentmentMandateInformation.
 */
@Preview
@Composable
fun PreviewDirectDebitWithActions() {
    container({}) {
        DirectDebitDetailScreen(
            state = DirectDebitDetailState.DisplayDetail(
                directDebit = DirectDebitUIModel(
                    label = "Cotisation annuelle",
                    id = "1354569800",
                    creditorLabel = "Crédancier",
                    amount = "-#0.00;-210.25#",
                    dueDate = "12 déc 2021",
                    recurrence = R.string.d2,
                    subStringDetailAmountLabel = R.string.j0,
                    status = DirectDebitUIStatusModel(
                        statusLabel = R.string.E1.fromResources(),
                        statusDesign = DirectDebitStatusDesign(R.drawable.ic_ded_action, R.style.d)
                    ),
                    actionMandateInformation = ConsentmentMandateInformation(
                        companyMandateIdentifier = CompanyMandateIdentifier("12312", "23233"),
                        actionType = IncomeDebitingMandateActionEnum.ACTION_REQUIRED,
                        validateEnabled = true,
                        refuseEnabled = true,
                    )
                ),
                directDebitAccountLabel = fromResources(R.string._x, R.string.Z0, "****1234"),
                mandate = sampleMandate,
                displaySticker = true,
                isMandateOnError = false
            ),
            onRetryClicked = {},
            onMandateValidationClicked = {}
        )
    }
}

@Composable
private fun getSubstring(model: DirectDebitUIModel): String {
    return stringResource(id = model.subStringDetailAmountLabel, model.dueDate)
}
