package fr.lantabex.pulsar.ui.recyclerview.genericadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adaptateur générique pour un [RecyclerView], basé sur le pattern "ItemAdapter".
 *
 * Chaque élément du RecyclerView est géré par un objet [ItemAdapter<*>].
 *
 * Cette approche permet de :
 * - Gérer plusieurs types de vues différents,
 * - Créer dynamiquement les ViewHolders,
 * - Appliquer automatiquement les données aux vues via `bind()`,
 * - Gérer les mises à jour avec [DiffUtil].
 *
 * @param T Type générique propre à chaque [ItemAdapter].
 * @param initialItems Liste initiale d’éléments (facultative).
 */
open class GenericRecyclerViewAdapter<T>(
    initialItems: List<ItemAdapter<*>>? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Liste interne des éléments adaptés via les [ItemAdapter].
     */
    var items: List<ItemAdapter<*>> = initialItems ?: listOf()
        /**
         * Only subclasses may reassign the list, so each change goes through a method that sends
         * the matching notification.
         */
        protected set

    /**
     * Retourne le nombre total d’éléments dans la liste.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Retourne le type de vue (layoutId) de l’élément à la position donnée.
     * Utilisé par [onCreateViewHolder] pour instancier la bonne vue.
     */
    override fun getItemViewType(position: Int): Int {
        // The view type is the layout id, so items sharing a layout share a view type and a holder
        // pool.
        return items[position].layoutId
    }

    /**
     * Crée un nouveau [BaseViewHolder] en fonction du layout inflaté
     * et de l’[ItemAdapter] correspondant.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Throws NoSuchElementException when no item uses this layout. Any matching item works,
        // because createViewHolder always returns a plain BaseViewHolder.
        return items.first { it.layoutId == layoutId }.createViewHolder(view)
    }

    /**
     * Lie les données correspondantes à l’élément à la position donnée.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        items[position].bindViewHolder(holder)
    }

    /**
     * Ajoute un unique [ItemAdapter] à la fin de la liste.
     * Déclenche une mise à jour ciblée via [notifyItemRangeInserted].
     */
    fun addItem(newItem: ItemAdapter<*>) {
        // The size is read before the append, so the range starts at the old end. For example,
        // with 3 items the new one is inserted at position 3.
        val size = itemCount
        items = items + newItem
        notifyItemRangeInserted(size, 1)
    }

    /**
     * Ajoute une liste d’[ItemAdapter] à la fin de la collection.
     */
    fun addItems(newItems: List<ItemAdapter<*>>) {
        val size = itemCount
        items = items + newItems
        notifyItemRangeInserted(size, newItems.size)
    }

    /**
     * Supprime le premier élément de la liste s’il existe.
     */
    fun removeFirstItem() {
        // On an empty list, drop(1) gives an empty list and nothing changes.
        val updated = items.drop(1)
        updateItems(updated)
    }

    /**
     * Remplace tous les éléments correspondant à un prédicat par un nouvel item.
     */
    fun replaceItemsMatching(item: ItemAdapter<*>, predicate: (ItemAdapter<*>) -> Boolean) {
        // Every matching entry is replaced by the same instance.
        val updated = items.map { if (predicate(it)) item else it }
        updateItems(updated)
    }

    /**
     * Remplace toute la liste d’éléments et déclenche une mise à jour complète.
     */
    fun replaceAllItems(newItems: List<ItemAdapter<*>>) {
        items = newItems
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Met à jour la liste d’éléments en comparant l’ancienne avec la nouvelle via [DiffUtil].
     */
    fun updateItems(newItems: List<ItemAdapter<*>>) {
        // The diff is computed on the calling thread. The list is swapped before dispatch so that
        // rebinding reads the new entries.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newItems))
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Implémentation interne de [DiffUtil.Callback] pour gérer efficacement les mises à jour.
     *
     * @param oldEntries Liste d’éléments précédente.
     * @param newEntries Nouvelle liste à appliquer.
     */
    inner class DiffCallback(
        private val oldEntries: List<ItemAdapter<*>>,
        private val newEntries: List<ItemAdapter<*>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldEntries.size

        override fun getNewListSize(): Int = newEntries.size

        /**
         * Compare si deux éléments représentent le même objet logique (identité).
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldEntries[oldItemPosition].model == newEntries[newItemPosition].model

        /**
         * Compare si le contenu des deux éléments est identique.
         * Utilise la propriété `diffKey` définie dans [ItemAdapter].
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldEntries[oldItemPosition].diffKey == newEntries[newItemPosition].diffKey
    }
}
