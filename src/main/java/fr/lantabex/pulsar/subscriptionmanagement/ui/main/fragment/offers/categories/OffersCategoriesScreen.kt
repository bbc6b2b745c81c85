/*
 * Renders the offers category list from an MVI State. When the state carries categories, each one
 * becomes a clickable row with an icon looked up by name, followed by an optional centred
 * footnote. OffersCategoriesScreen places that list and a Loader in one Container, and both read
 * the same state: the loader shows progress while loading, hides once categories arrive and shows
 * an error on GenericError. Callers receive row clicks and the loaded category list through
 * callbacks.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.contentColor
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ListItem
import fr.lantabex.pulsar.compose.ui.Loader
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories.OffersState.OffersCategories
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories.OffersState.OffersLoading

@Composable
fun OfferCategoryCardRow(
    category: OffersCategoryEntity,
    onClick: (OffersCategoryEntity) -> Unit,
) {
    // The context supplies both the resources and the package name needed to turn category.picto,
    // a drawable name held as a string, into a resource id at runtime; getIdentifier returns 0
    // when no drawable has that name.
    val context = LocalContext.current
    ListItem(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = Paddings.medium(),
                end = Paddings.medium(),
                bottom = Paddings.medium(),
            ),
        text = category.title,
        // Falls back to a default pictogram when the drawable name is unknown
        icon = painterResource(
            context.resources.getIdentifier(
                category.picto,
                "drawable",
                context.packageName
            ).takeIf { it != 0 } ?: R.drawable.l
        ),
        onClick = {
            onClick(category)
        },
    )
}

@Composable
fun OffersCategoriesScreen(
    state: State,
    onCategoryClick: (OffersCategoryEntity) -> Unit,
    onCategoriesLoaded: (List<OffersCategoryEntity>) -> Unit,
) {
    Container {
        Column(
            Modifier
                .fillMaxSize(),
        ) {
            // Only the OffersCategories state draws list content; for any other state this column
            // stays empty and only the loader below reflects the state.
            if (state is OffersCategories) {
                val entity = state.entity
                Column(
                    Modifier
                        .fillMaxWidth(),
                ) {
                    LazyColumn {
                        items(
                            items = entity.categories,
                            itemContent = {
                                OfferCategoryCardRow(it, onCategoryClick)
                            },
                        )

                        // The footnote is appended as one extra item after all category rows, and
                        // only when it is non-empty, so an empty string adds no trailing blank
                        // row.
                        entity.footnote.takeIf { it.isNotEmpty() }?.let { footnote ->
                            item {
                                Text(
                                    footnote,
                                    modifier = Modifier
                                        .padding(
                                            horizontal = Paddings.medium(),
                                            vertical = Paddings.small(),
                                        )
                                        .fillMaxSize(),
                                    color = MaterialTheme.colorScheme.contentColor(),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }

                        // This call sits inside the LazyColumn content block, so it runs each time
                        // that block is rebuilt on recomposition rather than once per load; the
                        // callback must tolerate repeated calls with the same list.
                        onCategoriesLoaded(entity.categories)
                    }
                }
            }
        }

        OffersLoaderState(state)
    }
}

@Composable
fun OffersLoaderState(state: State) {
    // The first argument and the loading message use the same string resource. Any state not
    // matched below leaves the loader in whatever display it last had.
    Loader(
        stringResource(id = R.string.J0),
    ) { loader ->
        when (state) {
            is OffersLoading ->
                loader.showLoading(R.string.J0)

            is OffersCategories ->
                loader.hide()

            is GenericError ->
                loader.showError(R.string.J)

            else ->
                Unit
        }
    }
}

@Preview
@Composable
fun Preview() {
    // The range 0..10 is inclusive, giving 11 sample categories that all share one picto name; if
    // that name matches no drawable, each row shows the fallback icon.
    val categories = (0..10).map {
        OffersCategoryEntity("title $it", picto = "picto_action_autre")
    }
    OffersCategoriesScreen(
        state = OffersCategories(
            OffersEntity(
                categories,
                "Ceci est un test de note de bas de page",
            ),
        ),
        onCategoryClick = { /* NOP */ },
        onCategoriesLoaded = { /* NOP */ },
    )
}
