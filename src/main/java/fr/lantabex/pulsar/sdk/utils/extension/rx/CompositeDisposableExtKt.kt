/*
 * Adds disposables to a CompositeDisposable, either by a named call or with the += operator.
 */
package fr.lantabex.pulsar.sdk.utils.extension.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun CompositeDisposable.addSubscription(subscription: Disposable) {
    this.add(subscription)
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}
