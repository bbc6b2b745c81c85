/*
 * Binds a SectionEntry heading by writing its title string into the view inflated from R.layout.g.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import android.widget.TextView
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SectionAdapter(model: SectionEntry) :
    ItemAdapter<SectionEntry>(model, R.layout.g) {
    /**
     * The cast requires the layout's root view to be a TextView.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = context.getString(model.title)
    }
}
