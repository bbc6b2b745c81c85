package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Public wrappers that forward to internal objects. The indices are shuffled, so lambda-2 calls
 * Kt4's lambda-4 and lambda-10 calls Kt2's lambda-2; keep each pair when renumbering.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
object ComposableSingletonsBadgesKt {
    /**
     * The receiver passes through implicitly, so each wrapper's scope type must match its
     * delegate's.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = { ComposableSingletonsBadgesKt1.`lambda-1`() }

    val `lambda-2`: @Composable BoxScope.() -> Unit = { ComposableSingletonsBadgesKt4.`lambda-4`() }

    val `lambda-3`: @Composable BoxScope.() -> Unit = { ComposableSingletonsBadgesKt5.`lambda-5`() }

    val `lambda-4`: @Composable () -> Unit = { ComposableSingletonsBadgesKt6.`lambda-6`() }

    val `lambda-5`: @Composable RowScope.() -> Unit = { ComposableSingletonsBadgesKt7.`lambda-7`() }

    val `lambda-6`: @Composable BoxScope.() -> Unit = { ComposableSingletonsBadgesKt8.`lambda-8`() }

    val `lambda-7`: @Composable BoxScope.() -> Unit = { ComposableSingletonsBadgesKt9.`lambda-7`() }

    val `lambda-8`: @Composable () -> Unit = { ComposableSingletonsBadgesKt10.`lambda-10`() }

    val `lambda-9`: @Composable BoxScope.() -> Unit = { ComposableSingletonsBadgesKt11.`lambda-11`() }

    val `lambda-10`: @Composable BoxScope.() -> Unit = { ComposableSingletonsBadgesKt2.`lambda-2`() }

    val `lambda-11`: @Composable () -> Unit = { ComposableSingletonsBadgesKt3.`lambda-3`() }
}
