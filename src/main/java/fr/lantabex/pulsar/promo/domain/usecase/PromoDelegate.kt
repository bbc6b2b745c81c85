/*
 * Base for promo delegates: holds converted promos in items, which only subclasses can set, and
 * resetAsync returns a Completable that empties items when subscribed.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.ui.model.Promo
import io.reactivex.rxjava3.core.Completable

abstract class PromoDelegate<Entity : PromoEntity, Feature : PromoFeature, Type : Promo> {
	var items: List<Type> = emptyList()
		protected set

	open fun resetAsync(): Completable {
		return Completable.fromAction { items = emptyList() }
	}
}
