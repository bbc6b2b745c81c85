/*
 * Bundles the string resource ids for the payee list screen's toolbar, search hint, button, bottom
 * sheet and loader, plus its two navigation targets.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeelist

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

data class TransferPayeeListModel(
    @StringRes val toolbarTitle: Int,
    @StringRes val searchHint: Int,
    @StringRes val buttonTitle: Int,
    @StringRes val bottomSheetTitle: Int,
    @StringRes val loaderMessage: Int,
    val goToNewPayee: NavigationKey,
    val goToPayeeDetail: NavigationKey
)
