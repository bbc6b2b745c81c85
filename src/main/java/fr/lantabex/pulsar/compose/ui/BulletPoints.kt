/*
 * Renders a vertical list of rows, each made of a CircleText badge beside a description and an
 * optional smaller detail line. BulletPoints walks the list in order, works out each badge label
 * from the item's index and that item's own showNumbers flag, and hands each row to NumberedText.
 * NumberedText passes both texts through toSpanned and then toAnnotatedString before displaying
 * them, and shows the detail in the textDiscrete colour with bodyXsRegular typography. The two
 * previews show the same items with numbering on and off.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.shapeRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegularInverted
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.compose.utils.extension.text.toAnnotatedString
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned

/**
 * A composable for displaying list of bullet-point/numbered items
 *
 * @param modifier A modifier to apply stylistic effects or configuration to be applied to the composable
 * @param text An list of descriptions for the text content of the composable
 */
@Composable
public fun BulletPoints(
    modifier: Modifier = Modifier,
    text: List<BulletPointsUIData>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Numbers come from each item's position in the whole list, and showNumbers is read per
        // item, so mixed flags leave gaps: with flags true, false, true the labels are "1", "",
        // "3".
        text.forEachIndexed { index, data ->
            val number = if (data.showNumbers) (index + 1).toString() else ""

            NumberedText(
                modifier = if (index != 0) Modifier.padding(top = Paddings.spacing8) else Modifier,
                number = number,
                description = data.description,
                detail = data.detail,
            )
        }
    }
}

@Preview
@Composable
private fun DefaultPreview() = PreviewContainer {
    // Numbered case: four items use the default showNumbers, and one of them has a detail line.
    BulletPoints(
        text = listOf(
            BulletPointsUIData(description = "Cliquez sur le bouton ci-dessous pour rejoindre le Pusple Pool"),
            BulletPointsUIData(
                description = "Une(1) personne avec son RIB peut rejoindre le Pulsar Pool",
                detail = "Les autres membres n’ont pas besoin d’ouvrir un compte bancaire"
            ),
            BulletPointsUIData(description = "Puis vous indiquez la société qui recevra votre salaire"),
            BulletPointsUIData(description = "C'est tout !"),
        )
    )
}

@Composable
public fun NumberedText(
    modifier: Modifier = Modifier,
    number: String,
    description: String,
    detail: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CircleText(
            text = number,
            backgroundColor = MaterialTheme.colorScheme.shapeRegular,
            modifier = Modifier.defaultMinSize(minWidth = Sizes.size24),
            textColor = MaterialTheme.colorScheme.textRegularInverted,
        )

        Column(
            modifier = Modifier
                .padding(start = Paddings.spacing16)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = description.toSpanned().toAnnotatedString(),
            )

            // A null detail and an empty detail both skip the second Text, so neither adds an
            // extra line.
            if (!detail.isNullOrEmpty()) {
                Text(
                    text = detail.toSpanned().toAnnotatedString(),
                    color = MaterialTheme.colorScheme.textDiscrete,
                    style = MaterialTheme.typography.bodyXsRegular
                )
            }
        }
    }
}

@Preview
@Composable
private fun WithoutNumberPreview() = PreviewContainer {
    // Unnumbered case: the same items with showNumbers false, so each badge is drawn without a
    // label.
    BulletPoints(
        text = listOf(
            BulletPointsUIData(
                description = "Cliquez sur le bouton ci-dessous pour rejoindre le Pusple Pool",
                showNumbers = false,
            ),
            BulletPointsUIData(
                description = "Une(1) personne avec son RIB peut rejoindre le Pulsar Pool",
                detail = "Les autres membres n’ont pas besoin d’ouvrir un compte bancaire",
                showNumbers = false,
            ),
            BulletPointsUIData(description = "Puis vous indiquez la société qui recevra votre salaire", showNumbers = false),
            BulletPointsUIData(description = "C'est tout !", showNumbers = false),
        )
    )
}
