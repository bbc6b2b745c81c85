/*
 * Declares SecurPass storage operations: a registry of URL-to-keyring pairs, and hashed
 * per-keyring user entries. Callers can check, search and update those entries, and most results
 * are returned as RxJava streams.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.dao

import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal interface SecurPassDao {

    fun getAllKeyrings(): Observable<Pair<String, String>>

    fun getKeyringUrl(keyringId: String): Single<Pair<String, String>>

    fun addSecurPassInformation(keyringId: String, url: String, user: UserParameters): Completable

    fun removeUrl(url: String)

    fun doesKeyringMatchUser(keyringId: String, userParameters: UserParameters): Observable<Boolean>

    fun findFirstMatchingUser(keyringId: String, userIds: List<UserParameters>): Single<UserParameters>

    /**
     * The action receives the stored entry set and the hashed key for this user; SecurPassDaoImpl
     * discards the Boolean it returns.
     */
    fun updateKeyringEntry(
        keyringId: String,
        userId: String,
        bankCode: String,
        action: (MutableSet<String>, String) -> Boolean
    )
}
