package fr.lantabex.pulsar.coach.domain.usecase

import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FetchPagesByTotalTest {

    @Test
    fun `a page has more while the items loaded so far are fewer than the total, and the total reaches the caller`() {
        assertTrue(hasMorePages(loadedCount = 4, totalCount = 5))
        assertFalse(hasMorePages(loadedCount = 5, totalCount = 5))

        // 5 items in pages of 2: pages 0..2 are loaded in order and joined, the total stays 5.
        val items = (1..5).toList()
        val requested = mutableListOf<Int>()
        val single = fetchPagesByTotal(pageToLoad = 2) { page ->
            requested += page
            Single.just(5 to items.drop(page * 2).take(2))
        }

        assertEquals(5 to items, single.blockingGet())
        // A new subscription counts its loaded items from zero again.
        assertEquals(5 to items, single.blockingGet())
        assertEquals(listOf(0, 1, 2, 0, 1, 2), requested)
    }
}
