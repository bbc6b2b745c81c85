package fr.lantabex.pulsar.sdk.utils.pagination

import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class FetchPagesTest {

    private val requested = mutableListOf<Int>()

    private fun page(number: Int): Single<Pair<Boolean, List<String>>> {
        requested.add(number)
        return Single.just(Pair(number < 2, listOf("p$number-a", "p$number-b")))
    }

    @Test
    fun `pages up to the index are loaded in order and joined, the last page's flag wins`() {
        val result = fetchPagesByIndex(1) { page(it) }.blockingGet()

        assertEquals(listOf(0, 1), requested)
        assertEquals(listOf("p0-a", "p0-b", "p1-a", "p1-b"), result.second)
        assertEquals(true, result.first)
    }

    @Test
    fun `no page to load gives no request, an empty list and no next page`() {
        val result = fetchPagesByIndex(-1) { page(it) }.blockingGet()

        assertEquals(emptyList<Int>(), requested)
        assertEquals(Pair(false, emptyList<String>()), result)
    }
}
