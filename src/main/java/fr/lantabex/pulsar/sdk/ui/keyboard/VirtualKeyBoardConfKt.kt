/*
 * Lays the given key strings out in a five-column grid, one item adapter per key, so ten keys fill
 * two rows.
 */
package fr.lantabex.pulsar.sdk.ui.keyboard

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

fun RecyclerView.setupKeyboard(
    keys: List<String>,
    isEnable: Boolean,
    hapticView: HapticView,
    onClick: (String) -> Unit
) {
    layoutManager = GridLayoutManager(context, 5)
    adapter = GenericRecyclerViewAdapter<String>(
        keys.map {
            // isEnable reaches the item only as its haptic switch; taps still call onClick when it
            // is false.
            VirtualKeyBoardItemAdapter(it, isEnable, hapticView, onClick)
        }
    )
}
