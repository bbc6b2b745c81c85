/*
 * Builds the Compose screen for choosing a life insurance contract, and its previews.
 * TransferLifeInsuranceScreen picks one view from the state it is given: BapiOnError for the error
 * state, a list of contract cards (WithContracts), a no-contract page (NoContract), or a loading
 * view. The loading view, Shimmering, renders WithContracts with the three sample contracts in
 * sampleInformation and shouldShimmer set to true. In that mode, setShimmering covers the header
 * and each card field with a shimmering placeholder, so the loading view has the same layout as
 * the real list. The screen holds no state of its own, and every user action goes back to the
 * caller through the lambdas it is given.
 */
package fr.lantabex.pulsar.transfer.ui.lifeInsurance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import fr.lantabex.pulsar.compose.theme.success
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonTertiary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.extension.text.toAnnotatedString
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceEligibilityItemEntity
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceInformationEntity
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceItemEntity

/**
 * Full-screen error view with an image, a centred message and one bottom button that calls finish.
 * The screen uses it for the error state and passes onClickFinish as finish.
 */
@Composable
internal fun BapiOnError(finish: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.q),
            contentDescription = null,
            modifier = Modifier.padding(vertical = Paddings.spacing32),
        )

        Text(
            text = stringResource(id = R.string.C),
            modifier = Modifier.padding(horizontal = Paddings.spacing16),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )

        // The weighted spacer takes all remaining height. This pushes the ButtonDock to the bottom
        // of the screen instead of leaving it directly under the message.
        Spacer(
            Modifier
                .weight(1f),
        )

        ButtonDock {
            buttonPrimary(
                text = stringResource(id = R.string.e),
                modifier = Modifier
                    .padding(Paddings.spacing16)
                    .fillMaxWidth(),
                onClick = finish,
            )
        }
    }
}

// Header text of the contract list, shown as a single shimmering line while loading
@Composable
private fun HandleShimmer(shouldShimmer: Boolean) {
    // The two branches show the same resource text but set it up differently. The loading branch
    // limits the text to one line, so the placeholder covers a single line-height bar. It also
    // uses 24 horizontal and 16 vertical padding, while the normal branch uses 16 on three sides
    // and 24 at the bottom.
    if (shouldShimmer) {
        Text(
            text = stringResource(id = R.string.j1).toSpanned().toAnnotatedString(),
            modifier = Modifier
                .padding(horizontal = Paddings.spacing24, vertical = Paddings.spacing16)
                .setShimmering(true),
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
    } else {
        // No maxLines is set here, so the real header can wrap over several lines once loading is
        // finished.
        Text(
            text = stringResource(id = R.string.j1).toSpanned().toAnnotatedString(),
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing16,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing24,
                ),
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Page shown when there are no contracts to list. The primary button calls
 * onNavigateToContactClick and the tertiary button calls onClickFinish. The screen uses it both
 * for the without-contract state and for a with-contract state whose contracts are null.
 */
@Composable
internal fun NoContract(onClickFinish: () -> Unit, onNavigateToContactClick:()->Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.o),
            contentDescription = null,
            modifier = Modifier
                .padding(top = Paddings.spacing32),
        )
        Text(
            text = stringResource(R.string.h1),
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = 0.dp,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing16,
                ),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.titleMMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.g1),
            modifier = Modifier
                .padding(horizontal = Paddings.spacing32, vertical = Paddings.spacing16),
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
        )

        // As in BapiOnError, this spacer pins the two buttons to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        ButtonDock {
            buttonPrimary(
                text = stringResource(R.string.f1),
                modifier = Modifier
                    .padding(Paddings.spacing16)
                    .fillMaxWidth(),
                onClick = onNavigateToContactClick,
            )
            // The top padding is 0 because the primary button above already adds 16 of padding
            // below itself. The larger bottom padding separates the pair from the screen edge.
            buttonTertiary(
                text = stringResource(R.string.w),
                modifier = Modifier
                    .padding(
                        start = Paddings.spacing16,
                        top = 0.dp,
                        end = Paddings.spacing16,
                        bottom = Paddings.spacing24,
                    )
                    .fillMaxWidth(),
                onClick = onClickFinish,
            )
        }
    }
}

/**
 * Entry point of the screen. It wraps the content in Container and renders exactly one view for
 * the current state.
 */
@Composable
fun TransferLifeInsuranceScreen(
    state: TransferLifeInsuranceState,
    onClickLifeInsuranceContract: (LifeInsuranceItemEntity) -> Unit,
    onClickFinish: () -> Unit,
    onNavigateToContactClick:()->Unit,
) {
    Container {
        // Any state subtype not matched below falls to else and renders nothing inside the
        // Container.
        when (state) {
            is TransferLifeInsuranceState.BapiOnError -> BapiOnError(onClickFinish)
            is TransferLifeInsuranceState.WithLifeInsuranceContractState -> {
                // Only a null list leads to NoContract. An empty but non-null list still goes to
                // WithContracts, which then shows the header above a list with no cards.
                val list = state.contracts
                if (list != null) {
                    WithContracts(
                        contractList = list,
                        onClickLifeInsuranceContract = onClickLifeInsuranceContract,
                    )
                } else {
                    NoContract(onClickFinish, onNavigateToContactClick)
                }
            }

            is TransferLifeInsuranceState.WithoutLifeInsuranceContractState -> NoContract(onClickFinish,onNavigateToContactClick)
            is TransferLifeInsuranceState.Loading -> Shimmering()
            else -> {}
        }
    }
}

/**
 * Shows the header, then a lazy list with one CardNeo per contract. shouldShimmer defaults to
 * false and the click callback to a no-op, so previews and the loading view can call it with only
 * a list.
 */
@Composable
fun WithContracts(
    contractList: List<LifeInsuranceItemEntity>,
    shouldShimmer: Boolean = false,
    onClickLifeInsuranceContract: (LifeInsuranceItemEntity) -> Unit = {},
) {
    Column {
        HandleShimmer(shouldShimmer)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(Paddings.spacing8),
        ) {
            // No key is passed to items, so each card is identified by its position in
            // contractList.
            items(contractList) { item ->
                CardNeo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.spacing16)
                        .clickable {
                            // The callback runs only when the contract has a contractId. A card
                            // without one still reacts to the tap through clickable, but nothing
                            // is forwarded. In the loading view the callback is the default no-op,
                            // so taps there do nothing either.
                            item.contractId?.let { onClickLifeInsuranceContract(item) }
                        },
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background),
                    ) {
                        // SpaceBetween puts the product name at the start and the balance at the
                        // end. If either field is null, its Text is left out of the row.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            item.product?.let {
                                // weight(1f, false) lets the product name shrink and wrap, so the
                                // one-line balance keeps its room. Because fill is false, the name
                                // does not stretch across the row when it is short.
                                Text(
                                    text = it,
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colorScheme.textRegular,
                                    modifier = Modifier
                                        .padding(
                                            start = Paddings.spacing16,
                                            top = Paddings.spacing16,
                                            bottom = Paddings.spacing4,
                                            end = Paddings.spacing8,
                                        )
                                        .setShimmering(shouldShimmer)
                                        .weight(1f, false),
                                )
                            }

                            // The balance is drawn in the theme's success colour and kept on one
                            // line. It has no start or bottom padding, so it lines up with the
                            // product text's top padding only.
                            item.balance?.let { amount ->
                                Text(
                                    text = amount.formatted(true),
                                    color = MaterialTheme.colorScheme.success,
                                    maxLines = 1,
                                    modifier = Modifier
                                        .padding(
                                            start = 0.dp,
                                            top = Paddings.spacing16,
                                            end = Paddings.spacing16,
                                            bottom = 0.dp,
                                        )
                                        .setShimmering(shouldShimmer),
                                )
                            }
                        }

                        // The id is passed into the string resource as its format argument. While
                        // shimmering, the text takes only half the width, so its placeholder looks
                        // like a shorter line than the product row.
                        item.contractId?.let {
                            Text(
                                text = stringResource(R.string.r, it),
                                color = MaterialTheme.colorScheme.textRegular,
                                modifier = Modifier
                                    .padding(
                                        start = Paddings.spacing16,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = Paddings.spacing16,
                                    )
                                    .setShimmering(shouldShimmer)
                                    .fillMaxWidth(if (shouldShimmer) 0.5f else 1f),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview of the loaded list with the sample contracts. The !! holds because sampleInformation is
 * always built with a non-null list.
 */
@Preview
@Composable
fun Preview() {
    Container(
        topBar = {},
    ) {
        WithContracts(contractList = sampleInformation.lifeInsuranceContracts!!)
    }
}

/**
 * Preview of the no-contract page with empty callbacks.
 */
@Preview
@Composable
fun PreviewWithoutContract() {
    Container(
        topBar = {},
    ) {
        NoContract(onClickFinish = {}, onNavigateToContactClick = {})
    }
}

/**
 * Preview of the loading look: the sample list rendered with shimmering turned on.
 */
@Preview
@Composable
fun PreviewShimmering() {
    Container(
        topBar = {},
    ) {
        WithContracts(contractList = sampleInformation.lifeInsuranceContracts!!, shouldShimmer = true)
    }
}

/**
 * Loading view. It renders the three identical sample contracts with shimmering on, so three
 * placeholder cards appear under a placeholder header. It adds no Container because the screen
 * already wraps it in one. The null check only satisfies the nullable type, since the sample list
 * is never null.
 */
@Composable
fun Shimmering() {
    val list = sampleInformation.lifeInsuranceContracts
    if (list != null) {
        WithContracts(contractList = list, shouldShimmer = true)
    }
}

/**
 * Preview of the error view with a no-op finish action.
 */
@Preview
@Composable
fun PreviewOnError() {
    Container(
        topBar = {},
    ) {
        BapiOnError { }
    }
}

// Placeholder contracts used for previews and for the loading state
private val sampleInformation = LifeInsuranceInformationEntity(
    listOf(
        LifeInsuranceItemEntity(
            contractId = "contractId",
            status = "status",
            product = "product",
            balance = Amount(15.0),
            eligibilities = listOf(LifeInsuranceEligibilityItemEntity(indicator = true, eventType = "evenType")),
        ),
        LifeInsuranceItemEntity(
            contractId = "contractId",
            status = "status",
            product = "product",
            balance = Amount(15.0),
            eligibilities = listOf(LifeInsuranceEligibilityItemEntity(indicator = true, eventType = "evenType")),
        ),
        LifeInsuranceItemEntity(
            contractId = "contractId",
            status = "status",
            product = "product",
            balance = Amount(15.0),
            eligibilities = listOf(LifeInsuranceEligibilityItemEntity(indicator = true, eventType = "evenType")),
        ),
    ),
    isPartial = false,
)

// Covers the element with a shimmering placeholder while loading
private fun Modifier.setShimmering(shouldShimmer: Boolean,) = composed {
        // composed provides a composition scope, so the composable shimmer() highlight can be
        // created inside this modifier. When shouldShimmer is false, the lambda returns its
        // receiver unchanged and no placeholder is added. When it is true, the placeholder is
        // always visible, with small rounded corners from ShapeDefaults.Small.
        if (shouldShimmer) then(
            placeholder(
                visible = true,
                shape = ShapeDefaults.Small,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        ) else this
}
