package fr.lantabex.pulsar.ui.recyclerview.genericadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.lantabex.pulsar.ui.widget.StickyHeaderItemDecoration

/**
 * Adaptateur générique compatible avec [StickyHeaderItemDecoration.Adapter].
 *
 * Cette classe étend [GenericRecyclerViewAdapter] pour ajouter la logique nécessaire
 * à l’affichage de headers "sticky" (fixes) dans un [RecyclerView].
 *
 * @param T Type générique des items associés à chaque [ItemAdapter].
 * @param stickyItems Liste des `viewType` (layout IDs) considérés comme "sticky headers".
 * @param searchFieldEnabled Booléen indiquant si le header "search field" est activé.
 */
class StickyGenericAdapter<T>(
    private val stickyItems: List<Int> = listOf(),
    private val searchFieldEnabled: Boolean = false
) : GenericRecyclerViewAdapter<T>(), StickyHeaderItemDecoration.Adapter {

    /**
     * Indique si la position spécifiée correspond à un élément "sticky".
     *
     * @param itemPosition Index de l’élément à tester.
     * @return `true` si le type de vue de cet élément est défini comme sticky, `false` sinon.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        // Header status depends only on the layout id, so every item with a listed layout is a
        // header.
        return stickyItems.contains(getItemViewType(itemPosition))
    }

    /**
     * Crée la vue "sticky" à afficher à la position donnée.
     *
     * Cette méthode utilise [onCreateViewHolder] et [onBindViewHolder]
     * pour générer la vue utilisée par la décoration.
     *
     * @param parent Le [RecyclerView] parent.
     * @param headerPosition Position de l’élément servant de header sticky.
     * @return La vue prête à être affichée en haut du RecyclerView.
     */
    override fun getHeaderView(parent: RecyclerView, headerPosition: Int): View {
        // Builds a new holder on each call, outside the recycler pool. The inflated view is not
        // attached to the parent.
        val holder = onCreateViewHolder(parent, getItemViewType(headerPosition))
        onBindViewHolder(holder, headerPosition)
        return holder.itemView
    }

    /**
     * Indique si le champ de recherche est activé.
     *
     * @return `true` si le champ de recherche est activé, `false` sinon.
     */
    override fun hasStickyHeaders(): Boolean {
        // Reports sticky headers only when searchFieldEnabled is true, whatever stickyItems
        // contains.
        return searchFieldEnabled
    }
}
