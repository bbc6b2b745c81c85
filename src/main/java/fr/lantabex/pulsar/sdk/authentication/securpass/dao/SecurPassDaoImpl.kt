/*
 * Stores SecurPass data in one preferences file: a map from recovery URL to keyring id, and a set
 * of Base64 SHA-256 hashes that bind a keyring to a user id or connection id plus a bank code.
 * Lookups hash the candidate user and test whether that hash is in the set. Every change to the
 * hash set goes through updateKeyringEntry, which copies the set, lets a caller lambda change it
 * and commits it. Every write of the URL map goes through persistUrlKeyrings, which also forwards
 * the pairs to SecurPassDataUpdater. doesKeyringMatchUser can itself write, adding a missing
 * connection-id hash when the user-id hash already matches.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.dao

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.authentication.securpass.log.maskMiddle
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.security.MessageDigest

@Suppress("StringLiteralDuplication")
internal class SecurPassDaoImpl(
    context: Context,
    private val objectMapper: ObjectMapperWrapper,
    private val base64wrapper: Base64Encoder,
    private val securPassDataUpdater: SecurPassDataUpdater
) : SecurPassDao {

    /**
     * All state lives in this preferences file under two keys: KEYRING_USER_ID_KEY holds the hash
     * set and URLS_AND_KEYRINGS_KEY holds the serialized URL-to-keyring map.
     */
    private val preferences: SharedPreferences =
        context.getSecurePreferences(SECUR_PASS_SHARED_PREFERENCES)

    /**
     * Returns the stored set, or a new empty set when the key is absent; a set read from
     * SharedPreferences must not be modified in place, so writers copy it first.
     */
    private fun getStoredKeyringUserIds() = preferences.getStringSet(KEYRING_USER_ID_KEY, null)
        ?: mutableSetOf()

    private fun saveKeyringUserIds(keyringAndUserIdEncrypted: Set<String>) {
        // commit = true writes synchronously, so a later read in the same flow sees the new set.
        preferences.edit(commit = true) {
            putStringSet(KEYRING_USER_ID_KEY, keyringAndUserIdEncrypted)
        }
    }

    private fun saveUrlKeyrings(value: String) {
        preferences.edit(commit = true) {
            putString(URLS_AND_KEYRINGS_KEY, value)
        }
    }

    private fun retrievingKeyringRecoveryURLs(): MutableMap<String, String> =
        preferences.getString(URLS_AND_KEYRINGS_KEY, null)
            ?.let {
                // Deserializes the URL-to-keyring map; when the key is missing, the result is an
                // empty mutable map, so callers can add or remove entries either way.
                objectMapper.readFromString(it, object : TypeReference<MutableMap<String, String>>() {})
            }
            ?: mutableMapOf()

    // SHA-256 of userId + bankId + keyringId, Base64 encoded
    private fun hashKeyringUser(keyringId: String, userId: String, bankId: String) =
        MessageDigest.getInstance("SHA-256")
            .digest(userId.plus(bankId).plus(keyringId).toByteArray())
            .let { base64wrapper.encode(it) }

    override fun updateKeyringEntry(
        keyringId: String,
        userId: String,
        bankCode: String,
        action: (MutableSet<String>, String) -> Boolean
    ) {
        val encryptedKeyringAndUserId = hashKeyringUser(keyringId, userId, bankCode)
        // This copy is what the action changes and what gets saved, which leaves the set returned
        // by SharedPreferences untouched.
        val filteredIds = getStoredKeyringUserIds()
            .toMutableSet()
        // The lambda chooses the change, such as adding or removing the hash; its Boolean result
        // is dropped, and the set is saved even when nothing changed.
        action(filteredIds, encryptedKeyringAndUserId)
            .apply {
                Timber.i(("update sp data for keyring ${keyringId.maskMiddle()} ($encryptedKeyringAndUserId)").addLogPrefix())
            }
        saveKeyringUserIds(filteredIds)
    }

    override fun findFirstMatchingUser(keyringId: String, userIds: List<UserParameters>): Single<UserParameters> {
        // The stored set is read once, when the Single is built. Each user is hashed with their
        // userId and bankCode, and firstOrError emits the first listed user whose hash is stored,
        // or NoSuchElementException when none is.
        val keyringAndUserIds = getStoredKeyringUserIds()
        return Observable.fromIterable(userIds)
            .flatMapMaybe { user ->
                val encryptedKeyringAndUserId = hashKeyringUser(keyringId, user.userId, user.bankCode)
                if (keyringAndUserIds.contains(encryptedKeyringAndUserId)) Maybe.just(user)
                else Maybe.empty()
            }
            .firstOrError()
    }

    private fun checkKeyringMatch(
        keyringsAndUserIds: Set<String>,
        encryptedKeyringAndUserId: String,
        encryptedKeyringAndConnectionId: String,
        impl: SecurPassDaoImpl,
        keyringId: String,
        userParameters: UserParameters
    ): Boolean {
        // The keyring matches when either hash is stored. For example, if only H(userId) is
        // stored, the result is true and the connection-id hash is then added.
        val userIdMatches = keyringsAndUserIds.contains(encryptedKeyringAndUserId)
        val connectionIdMatches = keyringsAndUserIds.contains(encryptedKeyringAndConnectionId)

        Timber.i(("doesKeyringMatchUser : userIdMatches = $userIdMatches / connectionIdMatches = $connectionIdMatches").addLogPrefix())

        impl.saveConnectionIdIfNecessary(keyringId, userParameters, userIdMatches, connectionIdMatches)

        return userIdMatches || connectionIdMatches
    }

    override fun doesKeyringMatchUser(keyringId: String, userParameters: UserParameters): Observable<Boolean> {
        val encryptedKeyringAndUserId = hashKeyringUser(keyringId, userParameters.userId, userParameters.bankCode)
        val encryptedKeyringAndConnectionId = hashKeyringUser(
            keyringId,
            userParameters.connectionId ?: "",
            userParameters.bankCode
        )
        // Read when this method is called; the match check and any write run only when the
        // Observable is subscribed.
        val keyringsAndConnectionIds = getStoredKeyringUserIds()
        "doesKeyringMatchUser : keyringId = ${keyringId.maskMiddle()}, # local keyrings for user ${keyringsAndConnectionIds.size}".apply {
            Timber.i(this.addLogPrefix())
        }
        return Observable.fromCallable {
            checkKeyringMatch(impl = this,
                keyringsAndUserIds = keyringsAndConnectionIds,
                encryptedKeyringAndConnectionId = encryptedKeyringAndConnectionId,
                encryptedKeyringAndUserId = encryptedKeyringAndUserId,
                keyringId = keyringId,
                userParameters = userParameters)
        }
    }

    /**
     * Reverse lookup that keeps the URLs whose keyring equals keyringId. singleOrError fails with
     * NoSuchElementException when there is none and IllegalArgumentException when several URLs
     * share the keyring.
     */
    override fun getKeyringUrl(keyringId: String) = retrievingKeyringRecoveryURLs()
        .filterValues { it == keyringId }
        .map { (url, keyring) -> url to keyring }
        .run { Observable.fromIterable(this).singleOrError() }

    /**
     * Nothing is written until subscription; an exception thrown while saving reaches the
     * subscriber as onError through Completable.create.
     */
    override fun addSecurPassInformation(keyringId: String, url: String, user: UserParameters) = Completable.create { emitter ->
        addKeyringForUrl(keyringId, user, url, emitter)
    }

    override fun removeUrl(url: String) {
        // Removing an absent URL still rewrites the map and notifies the updater.
        retrievingKeyringRecoveryURLs()
            .apply { remove(url) }
            .also(::persistUrlKeyrings)
    }

    /**
     * Emits one (url, keyring) pair per stored entry and logs each keyring masked.
     */
    override fun getAllKeyrings(): Observable<Pair<String, String>> = retrievingKeyringRecoveryURLs()
        .map { (url, keyring) ->
            Timber.i(("Retrieving keyring ${keyring.maskMiddle()} for url $url").addLogPrefix())
            url to keyring
        }
        .let { Observable.fromIterable(it) }

    private fun saveConnectionIdIfNecessary(
        keyringId: String,
        user: UserParameters,
        userIdMatches: Boolean,
        connectionIdMatches: Boolean
    ) {
        // When only the user-id hash matched and a connectionId exists, its hash is stored so that
        // later checks match on either id. Example: stored {H(u1)}, user u1 with connection c1
        // gives stored {H(u1), H(c1)}.
        if (userIdMatches && !connectionIdMatches) {
            user.connectionId?.let { updateKeyringEntry(keyringId, it, user.bankCode) { keyringIds, encryptedKeyring ->
                keyringIds.add(encryptedKeyring)
            } }
        }
    }

    private fun addKeyringForUrl(keyringId: String, user: UserParameters, url: String, emitter: CompletableEmitter) {
        val urlKeyrings = retrievingKeyringRecoveryURLs()
        "Add keyring ${keyringId.maskMiddle()} for url $url".run {
            Timber.i(this.addLogPrefix())
        }
        // The map is keyed by URL, so a new keyring for an existing URL replaces the old one.
        urlKeyrings[url] = keyringId
        persistUrlKeyrings(urlKeyrings)
        // The userId hash and, if present, the connectionId hash are both added, so
        // doesKeyringMatchUser can later match on either.
        updateKeyringEntry(keyringId, user.userId, user.bankCode) { encryptedKeyrings, encryptedKeyring ->
            encryptedKeyrings.add(encryptedKeyring)
        }
        user.connectionId?.let {
            updateKeyringEntry(keyringId, it, user.bankCode) { encryptedKeyrings, encryptedKeyring ->
                encryptedKeyrings.add(encryptedKeyring)
            }
        }

        // Completes only after the URL map and the hash set have been committed.
        emitter.onComplete()
    }

    private fun persistUrlKeyrings(hashes: Map<String, String>) {
        // The stored copy and SecurPassDataUpdater receive the same URL-to-keyring pairs on every
        // change.
        saveUrlKeyrings(objectMapper.writeAsString(hashes))
        hashes.map { (url, keyring) ->
            Pair(url, keyring)
        }.also {
            securPassDataUpdater.updateUrlsAndKeyrings(it)
        }
    }

    companion object {
        /**
         * File name and keys of the stored data; renaming them leaves data already written under
         * the old names unread.
         */
        private const val SECUR_PASS_SHARED_PREFERENCES = "SECUR_PASS_SHARED_PREFERENCES"
        private const val KEYRING_USER_ID_KEY = "SECUR_PASS_KEYRINGS_USER_ID_KEY"
        private const val URLS_AND_KEYRINGS_KEY = "SECUR_PASS_URLS_KEYRINGS_KEY"
    }
}
