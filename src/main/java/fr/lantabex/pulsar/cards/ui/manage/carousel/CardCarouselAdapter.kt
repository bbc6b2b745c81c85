/*
 * Feeds one CardCarouselItemFragment per card to a ViewPager2. The constructor builds all the
 * fragments in card order and holds them only weakly. createFragment reuses a fragment that is
 * still alive and rebuilds a collected one. updateCard forwards new data to whichever live
 * fragment shows that card.
 */
package fr.lantabex.pulsar.cards.ui.manage.carousel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import java.lang.ref.WeakReference

internal class CardCarouselAdapter(
    fragment: Fragment,
    private val cards: List<CardUiModel>,
    private val shouldLoad: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * The list is built in card order, so index n always belongs to cards[n] and its position in
     * the pager.
     */
    private val fragmentRefs: MutableList<WeakReference<CardCarouselItemFragment>> =
        cards.map { WeakReference(CardCarouselItemFragment.newInstance(it.id, shouldLoad)) }.toMutableList()

    override fun getItemCount(): Int = cards.size

    override fun createFragment(position: Int): CardCarouselItemFragment {
        // If the fragment at this position was garbage-collected, a new one is built with the same
        // id and flag. It replaces the stale entry so that updateCard can find it.
        return fragmentRefs[position].get() ?: CardCarouselItemFragment.newInstance(cards[position].id, shouldLoad)
            .also { fragmentRefs[position] = WeakReference(it) }
    }

    /**
     * Returns null when no still-referenced fragment has this card's id.
     */
    fun updateCard(card: CardUiModel): Unit? =
        fragmentRefs.firstOrNull { it.get()?.getCardId() == card.id }?.get()?.updateCard(card)
}
