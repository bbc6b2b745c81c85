/*
 * Lists the row kinds the paginated payee list can show: a wrapped payee, an empty-list
 * placeholder, an empty-search placeholder and a loader.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeelist.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.ui.adapters.EmptyListData

sealed interface TransferPayeeListRow : PaginationRow {
    data class WrapperUIModel(
        val payeeUiModel: PayeeUIModel
    ) : TransferPayeeListRow

    data class EmptyList(
        @StringRes override val title: Int,
        @StringRes override val description: Int?,
        @DrawableRes val image: Int
    ) : TransferPayeeListRow, EmptyListData {
        /**
         * Serves the image id as EmptyListData's icon.
         */
        override val icon: Int
            get() = image
    }

    data object EmptySearchList : TransferPayeeListRow

    data object Loader : TransferPayeeListRow
}
