package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class TipLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    // With several tips, each item takes part of the width so the next one peeks in
    override fun checkLayoutParams(params: RecyclerView.LayoutParams): Boolean {
        if (itemCount > 1) {
            // For example, a 1080 px wide list gives items (1080 × 0.66).toInt() = 712 px. A
            // single tip keeps its own width.
            params.width = (width * PEEK).toInt()
        }
        // Always accepts the params, because the width is overwritten here instead.
        return true
    }

    companion object {
        private const val PEEK = .66f
    }
}
