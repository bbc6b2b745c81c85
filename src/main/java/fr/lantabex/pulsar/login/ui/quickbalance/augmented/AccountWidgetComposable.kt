/*
 * Renders a selectable summary card for one account from an AugmentedAccountDetails: bank badge
 * and name, the account label with a balance colored by sign, the owner, optional upcoming and
 * outstanding amounts, then one row per card. AccountWidget wraps AccountWidgetDetail in a CardNeo
 * whose color follows selection. AccountWidgetDetail layers a thin selection bar, the profile
 * sticker and the information column in one Box. The shimmering flag is passed down to the leaf
 * composables, where it turns texts into shimmer placeholders while data loads. Most amounts reach
 * the leaves as preformatted strings, but ColoredAccountAmountLine takes the raw Amount because it
 * needs the sign.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.success
import fr.lantabex.pulsar.compose.theme.surfaceDiscrete
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedCardDetails
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

@Preview(
    name = "AccountWidget Light",
    group = "Default",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = false,
)
@Preview(
    name = "AccountWidget Dark",
    group = "Default",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = false,
)
@Composable
private fun Preview() {
    // Shows the same default details twice, unselected then selected, so both color states appear
    // in the light and dark previews; clicks are disabled.
    PreviewContainer {
        AccountWidget(
            data = AugmentedAccountDetails(),
            onClick = {},
            isClickable = false,
        )
        AccountWidget(
            data = AugmentedAccountDetails(),
            onClick = {},
            isClickable = false,
            isSelected = true,
        )
    }
}

/**
 * isClickable gates the click handler, so onClick never fires while it is false.
 */
@Suppress("LongMethod")
@Composable
fun AccountWidget(
    data: AugmentedAccountDetails,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean,
    isSelected: Boolean = false,
    shimmering: Boolean = false,
) {
    // Animates between the two colors when isSelected flips instead of switching at once; reading
    // value during composition recomposes the card on each animation frame.
    val cardColor = animateColorAsState(
        if (isSelected) {
            MaterialTheme.colorScheme.surfaceDiscrete
        } else {
            MaterialTheme.colorScheme.background
        },
    )
    // Padding is applied on start, top and end only, so no bottom spacing comes from this widget
    // itself.
    CardNeo(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Paddings.spacing16,
                top = Paddings.spacing16,
                end = Paddings.spacing16,
            )
            .clickable(enabled = isClickable, onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = cardColor.value),
    ) {
        AccountWidgetDetail(
            data = data,
            isSelected = isSelected,
            shimmering = shimmering,
        )
    }
}

@Suppress("LongMethod")
@Composable
fun AccountWidgetDetail(
    data: AugmentedAccountDetails,
    isSelected: Boolean,
    shimmering: Boolean,
) {
    // The selection bar takes the primary color when selected and blends into the background
    // otherwise, again animated.
    val detailBackgroundColor = animateColorAsState(
        if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.background
        },
    )
    // IntrinsicSize.Min bounds the Box height by its children's intrinsic height, so the
    // fillMaxHeight bar below matches the information column rather than taking all available
    // height.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        // Box children stack from the top-start corner in order, so the bar sits at the left edge,
        // the sticker row at the top, and the information column is drawn last, over both.
        Box(
            modifier = Modifier
                .width(Sizes.size4a)
                .fillMaxHeight()
                .background(detailBackgroundColor.value),
        )
        StickerWidget(
            data = data,
            shimmering = shimmering,
        )
        AccountWidgetInformation(
            data = data,
            shimmering = shimmering,
        )
    }
}

@Suppress("LongMethod")
@Composable
fun AccountWidgetInformation(
    data: AugmentedAccountDetails,
    shimmering: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountTitle(
            data = data,
            shimmering = shimmering,
        )
        // Gets the raw Amount rather than a string so the line can pick a color from the sign.
        ColoredAccountAmountLine(
            label = data.accountLabel,
            amount = data.amount,
        )
        Text(
            text = data.accountOwnerName,
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyMRegular,
        )
        // A null upcoming value stays null through the safe call, and AmountWidget then draws
        // nothing; the label resource depends on isClassicSynthesis.
        AmountWidget(
            data = data.upcoming?.formattedWithInternationalCurrencyFormat(),
            textResId = if (data.isClassicSynthesis) {
                R.string.augmented_upcoming_classic
            } else {
                R.string.augmented_upcoming
            },
            color = MaterialTheme.colorScheme.textDiscrete,
            style = MaterialTheme.typography.bodyXsRegular,
            shimmering = shimmering,
        )
        // Outstanding is drawn as a label and value pair on one row rather than as a single
        // formatted sentence.
        AmountWidgetLine(
            data = data.outstanding?.formattedWithInternationalCurrencyFormat(),
            textResId = R.string.augmented_outstanding,
            shimmering = shimmering,
        )
        // Cards come last, each after its own spacer.
        CardsWidget(
            data = data,
            shimmering = shimmering,
        )
    }
}

@Composable
fun AmountWidget(
    data: String?,
    @StringRes textResId: Int,
    color: Color = MaterialTheme.colorScheme.textRegular,
    style: TextStyle = LocalTextStyle.current,
    shimmering: Boolean,
) {
    // Null, empty or whitespace-only values hide the line entirely; otherwise the value is
    // inserted as the format argument of textResId.
    if (!data.isNullOrBlank()) {
        Text(
            modifier = Modifier
                .placeholder(
                    visible = shimmering,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
            text = stringResource(textResId, data),
            color = color,
            style = style,
        )
    }
}

@Composable
fun AmountWidgetLine(
    data: String?,
    @StringRes textResId: Int,
    color: Color = MaterialTheme.colorScheme.textRegular,
    style: TextStyle = LocalTextStyle.current,
    shimmering: Boolean,
) {
    // Same null or blank rule as AmountWidget, but the label and the value are separate texts.
    if (!data.isNullOrBlank()) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1f gives the label all width left over by the value, which pushes the value
            // to the right edge; the end padding keeps the two texts from touching.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Paddings.spacing16)
                    .placeholder(
                        visible = shimmering,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                text = stringResource(textResId),
                color = color,
                style = style,
            )
            Text(
                modifier = Modifier
                    .placeholder(
                        visible = shimmering,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                text = data,
                color = color,
                style = style,
            )
        }
    }
}

@Composable
fun CardsWidget(
    data: AugmentedAccountDetails,
    shimmering: Boolean,
) {
    // The spacer comes before each card, so even the first card is separated from the outstanding
    // line; an empty card list adds nothing.
    data.cards.forEach {
        Spacer(modifier = Modifier.height(Paddings.spacing16))
        CardWidget(
            data = it,
            shimmering = shimmering,
        )
    }
}

@Composable
fun CardWidget(
    data: AugmentedCardDetails,
    modifier: Modifier = Modifier,
    shimmering: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is chosen from the card network and range through CardType; it is decorative,
        // hence the null content description.
        Image(
            painter = painterResource(
                CardType
                    .fromNetworkAndRange(
                        network = data.networkType,
                        range = data.range,
                    )
                    .icon,
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Paddings.spacing16),
        )
        // Weight 1f lets the text column take the width left after the icon.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the last four characters of the mask go into the label, e.g. a mask ending in
            // 1234 passes "1234"; takeLast returns the whole string if it is shorter than four.
            AccountAmountLine(
                label = stringResource(
                    R.string.augmented_card_number,
                    data
                        .primaryAccountNumberMask
                        .takeLast(4),
                ),
                amount = data.amount?.formattedWithInternationalCurrencyFormat(),
                shimmering = shimmering,
            )
            Text(
                modifier = Modifier.placeholder(
                    visible = shimmering,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
                text = data.cardLabel,
            )
            Text(
                modifier = Modifier.placeholder(
                    visible = shimmering,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
                text = data.cardHolder,
            )
        }
    }
}

@Composable
fun AccountTitle(
    data: AugmentedAccountDetails,
    shimmering: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bank is resolved from the account uuid or BIC, and its two color resources feed the
        // badge.
        val bank = BankEnum.getBankFromUuidOrBic(
            uuid = data.uuid,
            bic = data.bic,
        )
        // BankBadge emits its boxes straight into this Row, so they sit side by side before the
        // bank name.
        BankBadge(
            primaryBankColor = colorResource(bank.colorPrimary),
            secondaryBankColor = colorResource(bank.colorSecondary),
        )
        // Weight 1f makes the name fill the rest of the row after the badge.
        Text(
            modifier = Modifier
                .padding(
                    start = Paddings.spacing8,
                )
                .placeholder(
                    visible = shimmering,
                    highlight = PlaceholderHighlight.shimmer(),
                )
                .weight(1f),
            text = data.bankName,
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyXsRegular,
        )
    }
}

@Suppress("MagicNumber")
@Composable
fun BankBadge(
    primaryBankColor: Color,
    secondaryBankColor: Color,
) {
    // Draws two adjacent stripes, index 0 in the primary color and index 1 in the secondary one;
    // each is half of size8b wide, so together they span size8b, with height size8a.
    repeat(2) {
        Box(
            modifier = Modifier
                .width(Sizes.size8b / 2)
                .height(Sizes.size8a)
                .background(
                    if (it == 0) {
                        primaryBankColor
                    } else {
                        secondaryBankColor
                    },
                ),
        )
    }
}

@Composable
fun AccountAmountLine(
    label: String,
    amount: String?,
    shimmering: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The label takes the remaining width, and the end padding separates it from the amount.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = Paddings.spacing16)
                .placeholder(
                    visible = shimmering,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
            text = label,
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyMBold,
        )
        // The amount uses the default text style and is left out when null.
        amount?.let { Text(text = it) }
    }
}

@Composable
fun ColoredAccountAmountLine(
    label: String,
    amount: Amount?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // A single line with an ellipsis truncates long labels instead of wrapping or squeezing
        // the amount.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = Paddings.spacing16),
            text = label,
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyMBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Color follows the sign of amount.amount: a positive value such as 12.5 uses success, a
        // negative one such as -3 uses error, and zero uses the regular text color.
        amount?.let {
            Text(
                text = amount.formattedWithInternationalCurrencyFormat(true),
                color = when {
                    amount.amount > 0 -> MaterialTheme.colorScheme.success
                    amount.amount < 0 -> MaterialTheme.colorScheme.error
                    else -> MaterialTheme.colorScheme.textRegular
                },
            )
        }
    }
}

@Suppress("ReturnCount")
@Composable
fun StickerWidget(
    data: AugmentedAccountDetails,
    shimmering: Boolean,
) {
    // NONE hides the sticker completely; any other value draws a right-aligned tag at the top of
    // the card.
    if (data.profileSticker != ProfileSticker.NONE) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Modifier order matters here: the background and placeholder are applied before the
            // inner padding, so the colored tag includes the padding. Only the top-end and
            // bottom-start corners are rounded.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = Paddings.spacing4,
                            bottomEnd = 0.dp,
                            bottomStart = Paddings.spacing4,
                        ),
                    )
                    .placeholder(
                        visible = shimmering,
                        highlight = PlaceholderHighlight.shimmer(),
                    )
                    .padding(
                        horizontal = Paddings.spacing8,
                        vertical = Paddings.spacing4,
                    ),
                text = data.profileSticker.title?.let {
                    // A sticker without a title resource yields an empty string through orEmpty,
                    // so the tag is still drawn, showing only its padding.
                    stringResource(it)
                }.orEmpty(),
                style = MaterialTheme.typography.bodyXsRegular,
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}
