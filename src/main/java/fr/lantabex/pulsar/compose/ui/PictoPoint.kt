/*
 * Shows a drawable icon and a description side by side in one row, starting at the left. The
 * description is turned into a Spanned and then an AnnotatedString before Text shows it, so
 * styling carried as spans reaches the screen.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.compose.utils.extension.text.toAnnotatedString
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned

@Composable
fun PictoPoint(
    modifier: Modifier = Modifier,
    picto: Int,
    description: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // The icon has a null contentDescription, so accessibility services skip it and the text
        // alone carries the meaning.
        Image(
            modifier = Modifier.size(Sizes.size48b),
            contentDescription = null,
            painter = painterResource(id = picto)
        )
        // Text is centred vertically on the icon, so a one-line description sits in the middle of
        // the icon's height.
        Text(
            description.toSpanned().toAnnotatedString(),
            modifier = Modifier
                .padding(start = Paddings.spacing16)
                .align(alignment = Alignment.CenterVertically)
        )
    }
}
