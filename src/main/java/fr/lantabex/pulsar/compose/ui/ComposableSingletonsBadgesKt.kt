/*
 * Each property forwards to a render call on another object, so callers get one stable lambda
 * instance with the matching receiver type: RowScope, BoxScope or none.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Public wrappers that forward to the internal render objects, one lambda per badge piece.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
object ComposableSingletonsBadgesKt {
    /**
     * with makes BadgeIcon the implicit receiver so renderBadgeIcon resolves while the caller's
     * RowScope stays in scope.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = { with(BadgeIcon) { renderBadgeIcon() } }

    val `lambda-2`: @Composable BoxScope.() -> Unit = { with(ThemedBadge) { renderThemedBadge() } }

    val `lambda-3`: @Composable BoxScope.() -> Unit = { with(BoxIconLarge) { renderBoxIconLarge() } }

    /**
     * There is no receiver here, so the call goes straight to the object without with.
     */
    val `lambda-4`: @Composable () -> Unit = { BadgeInBox.renderBadgeInBox() }

    val `lambda-5`: @Composable RowScope.() -> Unit = { with(BadgeText) { renderBadgeText() } }

    val `lambda-6`: @Composable BoxScope.() -> Unit = { with(BadgeWithContent) { renderBadgeWithContent() } }

    /**
     * Unlike its neighbors, this invokes a stored lambda and passes the BoxScope receiver
     * explicitly as its first argument.
     */
    val `lambda-7`: @Composable BoxScope.() -> Unit = { BoxBadgeIcon.`lambda-7`(this) }

    val `lambda-8`: @Composable () -> Unit = { BadgeWithTextInBox.renderBadgeWithTextInBox() }

    val `lambda-9`: @Composable BoxScope.() -> Unit = { with(EmptyBadge) { renderEmptyBadge() } }

    val `lambda-10`: @Composable BoxScope.() -> Unit = { with(BoxIcon) { renderBoxIcon() } }

    val `lambda-11`: @Composable () -> Unit = { BadgeWithIconInBox.renderBadgeWithIconInBox() }
}
