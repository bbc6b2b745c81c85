/*
 * Exposes two bullet point lambdas, each invoking the stored lambda of the matching internal
 * object with no arguments.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
object ComposableSingletonsBulletPointsKt {
    val `lambda-1`: @Composable () -> Unit = { ComposableSingletonsBulletPointsKt1.`lambda-1`() }

    val `lambda-2`: @Composable () -> Unit = { ComposableSingletonsBulletPointsKt2.`lambda-2`() }
}
