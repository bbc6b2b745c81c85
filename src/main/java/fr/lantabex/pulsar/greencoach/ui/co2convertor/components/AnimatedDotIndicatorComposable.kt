package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import fr.lantabex.pulsar.compose.theme.getBorderRegular
import kotlin.math.abs

/**
 * Stateless composable displaying an animated [HorizontalPager] dots indicator
 *
 * This indicator displays an animated colored pill each time a new page is charged
 *
 * @param pagerState The scroll state
 * @param modifier Compose [Modifier] to apply to the rootView
 * @param indicatorWidth Size of the dot when idle
 * @param activeIndicatorWidth Size of the dot when active
 * @param indicatorHeight Height of the dot
 * @param spacing Space between dots
 * @param indicatorShape The shape of each dots
 */
@Composable
@OptIn(ExperimentalPagerApi::class)
fun AnimatedDotIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    indicatorWidth: Dp = 8.dp,
    activeIndicatorWidth: Dp = 25.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One dot per page; with zero pages the row stays empty.
            repeat(pagerState.pageCount) { index ->
                val offset = pagerState.currentPageOffset
                val isCurrentPage = index == pagerState.currentPage
                val isTargetPage = index == pagerState.targetPage
                // Current page wins over target page, so when both are the same index (pager at
                // rest) that dot gets the full active width. Widths are clamped to
                // [indicatorWidth, activeIndicatorWidth]. With the defaults 8dp/25dp and an offset
                // of 0.5, both dots get 12.5dp. At 0.8 the current dot computes 5dp and is held at
                // 8dp, while the target dot gets 20dp.
                val width = when {
                    isCurrentPage -> ((1 - abs(offset)) * activeIndicatorWidth.value)
                        .coerceIn(indicatorWidth.value, activeIndicatorWidth.value)
                        .dp
                    isTargetPage -> (abs(offset) * activeIndicatorWidth.value)
                        .coerceIn(indicatorWidth.value, activeIndicatorWidth.value)
                        .dp
                    else -> indicatorWidth
                }

                // Color follows the same split. At offset 0 the current dot is primary and the
                // target is the border color; at 0.5 both are halfway blends. coerceIn keeps the
                // lerp fraction inside 0..1.
                val color = when {
                    isCurrentPage -> lerp(
                        MaterialTheme.colorScheme.primary,
                        getBorderRegular(MaterialTheme.colorScheme),
                        abs(offset).coerceIn(0f, 1f),
                    )
                    isTargetPage -> lerp(
                        getBorderRegular(MaterialTheme.colorScheme),
                        MaterialTheme.colorScheme.primary,
                        abs(offset).coerceIn(0f, 1f),
                    )
                    else -> getBorderRegular(MaterialTheme.colorScheme)
                }

                Box(
                    modifier = Modifier
                        .size(width = width, height = indicatorHeight)
                        .background(color, indicatorShape),
                )
            }
        }
    }
}
