/*
 * Republishes navigation badge updates: publishEmailBadge pushes the email count as a badge on the
 * contact navigation item, and subscribers of observeBadges receive it.
 */
package fr.lantabex.pulsar.contact.domain.usecase

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationBadge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class ContactNavigationBadgeProvider {

    /**
     * A PublishSubject replays nothing, so a subscriber only sees badges published after it
     * subscribes.
     */
    private val subject = PublishSubject.create<NavigationBadge>()

    fun observeBadges(): Observable<NavigationBadge> =
        subject

    fun publishEmailBadge(emailNumber: Int) =
        subject.onNext(
            NavigationBadge(
                badgeNavItem = R.id.nav_contact,
                badgeText = emailNumber
            )
        )
}
