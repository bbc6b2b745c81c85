/*
 * Builds composable lambdas for parts of the home loan check offer screen. It provides a centered
 * title and a spacer for lazy list items, a shimmering placeholder button, an empty container
 * wrapped under a title, and a full rendering of the screen from fixed data. Each lambda is stored
 * as a val of a single object, so the same instance is reused on every access.
 * titledContainerLambda uses containerLambda as its content, so any change to that container also
 * shows inside the titled one.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.titledContainer
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.CheckOffer

/**
 * Holds the composable lambdas used by the home loan check offer screen
 */
internal object ComposableSingletonsMyRequestsHomeLoanCheckOfferScreenKt {

    /**
     * Centered title item shown at the top of the check offer list
     */
    val itemTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(id = R.string.Q),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing64
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Adds 16 of vertical space between list items; the LazyItemScope receiver lets it be passed
     * directly as item content, like itemTitleLambda.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Paddings.spacing16))
    }

    // Placeholder button rendered with the shimmering effect
    val buttonLambda: @Composable () -> Unit = {
        buttonPrimary(
            label = stringResource(R.string.t),
            modifier = applyShimmering(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                isShimmering = true
            ),
            onClick = {}
        )
    }

    /**
     * Renders a container with an empty content block; titledContainerLambda passes this same
     * instance as its content.
     */
    val containerLambda: @Composable () -> Unit = {
        container {}
    }

    /**
     * Gives the empty container a title taken from string resource P, producing a titled block
     * with nothing inside.
     */
    val titledContainerLambda: @Composable () -> Unit = {
        titledContainer(
            title = stringResource(R.string.P),
            content = containerLambda
        )
    }

    /**
     * Renders the whole screen in the DisplayCheckOffers state with three fixed offers that share
     * one id, so the offer list appears without any loading; the message callback and the trailing
     * lambda do nothing.
     */
    val checkOffersLambda: @Composable (PaddingValues) -> Unit = {
        homeLoanCheckOfferScreen(
            state = MyRequestsHomeLoanCheckOfferState.DisplayCheckOffers(
                checkOffers = listOf(
                    CheckOffer(
                        id = "IDENTIFIANT",
                        title = "Offre ou Contrat signé"
                    ),
                    CheckOffer(
                        id = "IDENTIFIANT",
                        title = "Fiche Information Standardisée Européenne et Explications Adéquates"
                    ),
                    CheckOffer(
                        id = "IDENTIFIANT",
                        title = "Déclaration Situation patrimoniale et Accord Sign. Electronique"
                    )
                )
            ),
            onMessageChanged = {}
        ){}
    }
}
