/*
 * Merges badge streams from all providers into one map keyed by navigation item and publishes the
 * map after each change. A later badge for the same item replaces the earlier one. An error in the
 * merged stream is logged and ends the merge.
 */
package fr.lantabex.pulsar.sdk.ui.navigation

import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Agrège les badges de navigation.
 */
class NavigationBadgeManager(
	vararg providers: Observable<NavigationBadge>,
) {
	/**
	 * BehaviorSubject replays the latest map, starting empty, to each new observer.
	 */
	private val stateSubject: BehaviorSubject<Map<Int, NavigationBadgeCount>> = BehaviorSubject.createDefault(emptyMap())

	private val disposables = CompositeDisposable()

	private var badges: Map<Int, NavigationBadgeCount> = emptyMap()

	init {
		Timber.Forest.run {
			disposables.addSubscription(
				Observable.merge(providers.toList())
					.subscribe({ providersBadges ->
						badges = badges.plus(providersBadges.badgeNavItem to providersBadges.badgeText)
						stateSubject.onNext(badges)
					}, this::e)
			)
		}
	}

	fun observeBadges(): Observable<Map<Int, NavigationBadgeCount>> {
		return stateSubject
	}

	fun clearBadges() {
		// Later provider emissions add to this emptied map, so only badges received after the
		// clear come back.
		badges = emptyMap()
		stateSubject.onNext(badges)
	}
}
