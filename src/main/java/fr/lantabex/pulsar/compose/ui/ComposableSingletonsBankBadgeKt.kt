/*
 * Publicly exposes three bank badge lambdas by calling the stored lambdas of the internal
 * per-color objects.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
object ComposableSingletonsBankBadgeKt {
    val `lambda-1`: @Composable () -> Unit = { BankBadgeBlackBlue.`lambda-1`() }

    /**
     * Numbering follows the inner property names: 2 is red and yellow, and 3 is blue and yellow.
     */
    val `lambda-2`: @Composable () -> Unit = { BankBadgeRedYellow.`lambda-2`() }

    val `lambda-3`: @Composable () -> Unit = { BankBadgeBlueYellow.`lambda-3`() }
}
