/*
 * Holds reusable composables for the accounts choice list: a centered title row and a fixed-size
 * spacer row for lazy list items, plus a preview. The preview runs previewLambda, which wraps
 * contentLambda in a Container; contentLambda renders checkbookAccountsChoiceScreen with preview
 * accounts and a loading loader.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.utils.Paddings

// Shared composable lambdas used by the accounts choice screen and its preview.
internal object ComposableSingletonsCheckbookAccountsChoiceScreen {
    /**
     * The title padding and the spacer size both use Paddings.spacing16, so the gaps around the
     * title and the spacer row match.
     */
    val titleItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.checkbook_accounts_choice_title),
            modifier = Modifier.padding(Paddings.spacing16),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.titleLMedium,
            textAlign = TextAlign.Center,
        )
    }

    val spacerItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.size(Paddings.spacing16))
    }

    val previewLambda: @Composable (() -> Unit) = {
        Container { contentLambda(it) }
    }

    /**
     * The PaddingValues passed in by Container are ignored, and the account callback discards its
     * String, so tapping an account in the preview does nothing.
     */
    val contentLambda: @Composable ((PaddingValues) -> Unit) = {
        checkbookAccountsChoiceScreen(
            ShowContent(
                previewAccounts(),
                CheckbookAccountsChoiceLoader.Loading(true),
            ),
            { _: String -> },
        )
    }
}
