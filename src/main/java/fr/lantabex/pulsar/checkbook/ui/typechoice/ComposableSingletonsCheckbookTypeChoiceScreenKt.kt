/*
 * Holds Compose content lambdas as fields of one object, each built once through
 * composableLambdaInstance, so every use shares the same instance instead of creating a new
 * lambda. Four button labels receive a RowScope they ignore. The icon and preview header take no
 * parameter. The preview body receives PaddingValues it ignores and renders
 * CheckbookTypeChoiceContent in a fixed loading state.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.ui.typechoice.CheckbookTypeChoiceState.ShowContent
import fr.lantabex.pulsar.compose.ui.PreviewHeader
import fr.lantabex.pulsar.compose.utils.Sizes
import kotlin.collections.emptyList

// Composable lambdas shared by the checkbook type choice screen and its preview.
internal object ComposableSingletonsCheckbookTypeChoiceScreenKt {
    /**
     * Draws the checkbook drawable at the shared icon size. The null content description gives the
     * icon no accessibility label of its own.
     */
    val icon: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1184065985, false, @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_checkbook),
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconSize)
            )
        })

    /**
     * Each label lambda receives the RowScope, the Composer and an Int. Only the resource lookup
     * and the Text use the composition, and the scope goes unused.
     */
    val firstButtonText: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(1439530867, false, @Composable { _: RowScope ->
            Text(stringResource(R.string.checkbook_type_choice_first_button))
        })

    val secondButtonText: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(1094615122, false, @Composable { _: RowScope ->
            Text(stringResource(R.string.checkbook_type_choice_second_button))
        })

    val thirdButtonText: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(1678908420, false, @Composable { _: RowScope ->
            Text(stringResource(R.string.checkbook_type_choice_first_button))
        })

    val fourthButtonText: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(994678115, false, @Composable { _: RowScope ->
            Text(stringResource(R.string.checkbook_type_choice_second_button))
        })

    val previewHeader: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-64890775, false, @Composable {
            // Passes a fixed literal rather than a string resource.
            PreviewHeader("CheckbookTypeChoiceScreenPreview")
        })

    /**
     * Pairs an empty list with isLoading = true, and the three empty lambdas fill the content's
     * callback parameters, so invoking them does nothing.
     */
    val previewContent: Function3<PaddingValues, Composer, Int, Any?> =
        composableLambdaInstance(-1458081243, false, @Composable { _: PaddingValues ->
            CheckbookTypeChoiceContent(
                ShowContent(emptyList(), isLoading = true),
                {},
                {},
                {}
            )
        })
}
