/*
 * Supplies the delivery choice screen's fixed list rows and a preview. The title and information
 * items differ only in their string resource and text style; both share spacing16 padding, the
 * regular text colour and centred alignment. The preview wraps contentLambda in Container, which
 * renders the screen from a hard-coded ShowContent.
 */
package fr.lantabex.pulsar.checkbook.ui.deliverychoice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDeliveryMode
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.utils.Paddings

// Shared composable lambdas of the checkbook delivery choice screen and its preview
public object ComposableSingletons {
    /**
     * It needs a LazyItemScope receiver, which a lazy list's item block provides.
     */
    public val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.checkbook_delivery_choice_title),
            modifier = Modifier.padding(Paddings.spacing16),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.titleLMedium,
            textAlign = TextAlign.Center
        )
    }

    public val informationItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.checkbook_delivery_choice_information),
            modifier = Modifier.padding(Paddings.spacing16),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyXsRegular,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Container hands its PaddingValues to contentLambda. That property is read only when this
     * lambda runs, so declaring it below causes no problem at initialisation.
     */
    public val previewLambda: @Composable () -> Unit = {
        Container { contentLambda(it) }
    }

    /**
     * The sample state lists three modes with delays 1, 290 and 3, and leaves currentDelivery null
     * and validateEnabled false, so nothing starts picked; the two empty lambdas make the screen's
     * callbacks do nothing.
     */
    public val contentLambda: @Composable (PaddingValues) -> Unit = {
        CheckbookDeliveryChoiceScreen(
            CheckbookDeliveryChoiceState.ShowContent(
                checkbookDeliveryModes = listOf(
                    CheckbookDeliveryMode(
                        code = "01",
                        label = "Par Amazon",
                        delay = 1
                    ),
                    CheckbookDeliveryMode(
                        code = "02",
                        label = "Par La Poste",
                        delay = 290
                    ),
                    CheckbookDeliveryMode(
                        code = "03",
                        label = "En agence",
                        delay = 3
                    )
                )
            ),
            {},
            {},
        )
    }
}
