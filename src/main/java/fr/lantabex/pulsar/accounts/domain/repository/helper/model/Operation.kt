/*
 * Parcelable pair of operation type and amount bounds, defaulting to any type and no bounds.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Operation(
    val type: OperationType = OperationType.ALL,
    val amounts: OperationAmounts = OperationAmounts()
) : Parcelable
