package fr.lantabex.pulsar.ui.recyclerview.genericadapter

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {

    private class RecordingAdapter(model: String) : ItemAdapter<String>(model, 42) {
        val bound = mutableListOf<Pair<BaseViewHolder, String>>()
        override fun BaseViewHolder.bind() {
            bound += this to model
        }
    }

    @Test
    fun bindViewHolderBindsTheHolderWithTheModel() {
        val adapter = RecordingAdapter("row")
        val holder = adapter.createViewHolder(View(RuntimeEnvironment.getApplication()))

        adapter.bindViewHolder(holder)

        assertEquals(1, adapter.bound.size)
        assertSame(holder, adapter.bound[0].first)
        assertEquals("row", adapter.bound[0].second)
        assertEquals(42, adapter.layoutId)
        assertEquals("row", adapter.diffKey)
    }
}
