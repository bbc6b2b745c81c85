/*
 * Manages saved login users, the selected user and per-user connection counters on top of
 * LoginUserSharedPref. Users live in the savedUsers map, keyed by userId plus an optional
 * secondary identifier. The selected user is stored as a position in that map's iteration order,
 * so methods that add or remove entries must keep lastUserIndex consistent with that order. Each
 * mutator reads a map from LoginUserSharedPref, changes it and assigns it back to the same
 * property. Deleting a user also clears its identification through UserIdentificationDao and its
 * hashed connection counters.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.domain.model.HashedUserPrefs
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.login.UserEntity
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.AugmentedQuickBalanceConfiguration
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer

class UserParameterDao(
    private val userIdentificationDao: UserIdentificationDao,
    private val base64wrapper: Base64Encoder,
    private val hashComputer: HashComputer,
    private val loginUserSharedPref: LoginUserSharedPref
) {

    /**
     * Example: ("u1", "S9") gives "u1_S9" and ("u1", null) gives "u1". hasUser, getUserParameters,
     * deleteUser and recordConnection all rely on this same format.
     */
    private fun buildUserKey(userId: String?, secondaryIdentifier: String?) = "$userId${secondaryIdentifier ?.let { "_$secondaryIdentifier" } ?: ""}"

    private fun indexOfUser(userId: String?, secondaryIdentifier: String?)
    : Int {
        // Returns the key's position in savedUsers iteration order, -1 when the key is absent, and
        // 0 when userId is null.
        return userId
        ?.let { id: String ->
            loginUserSharedPref.savedUsers.map(Map.Entry<String, UserEntity>::key)
            .indexOf(buildUserKey(id, secondaryIdentifier))
        }
        ?: 0
    }

    private fun removeHashedPrefs(userIdentifier: String) {
        val mutableMap: MutableMap<String, HashedUserPrefs> = loginUserSharedPref.savedHashes
        // Counters are keyed by the hash of the user key, so this must receive the same input that
        // recordConnection hashes.
        mutableMap.remove(hashComputer.hashToBase64(userIdentifier))
        loginUserSharedPref.savedHashes = mutableMap
    }

    fun saveUser(user: UserParameters) {
        val scannedUsersMap: MutableMap<String, UserEntity> = loginUserSharedPref.savedUsers
        val key = buildUserKey(
            user.userId,
            user.loginConfiguration.secondaryIdentifier
        )
        val value = user.toEntity()
        // An existing key has its entity replaced, and a new key is added to the map.
        scannedUsersMap[key] = value
        loginUserSharedPref.savedUsers = scannedUsersMap
    }

    fun getCipheredCredentials(
        userId: String,
        secondaryIdentifier: String?
    ): Pair<ByteArray, ByteArray>? {
        // Even though the return type is nullable, an unknown user throws IllegalStateException
        // instead of returning null. Otherwise the result is the Base64-decoded (password, iv)
        // pair written by saveCipheredPassword.
        return when(val parameters = getUserParameters(
            userId = userId,
            secondaryIdentifier = secondaryIdentifier
        )) {
            null -> throw IllegalStateException(
                "No ciphered password for this user".toString()
            )
            else ->  base64wrapper.decode(parameters.cipheredPassword) to base64wrapper.decode(parameters.passwordSalt)
        }
    }

    fun getLastLoginInfo(): Pair<Int?, String>? {
        return loginUserSharedPref.getLastIdentProfile()
    }

    fun getSelectedUserIndex(): Int {
        val listIndex: Int = loginUserSharedPref.lastUserIndex
        // Example: with 3 saved users, a stored index of 2 is kept, while 3 or -1 falls back to 0.
        // With no users saved the result is also 0.
        val idx = listIndex
            .takeIf { index ->
                val lowerThanAvailableAccountsListSize = index < loginUserSharedPref.savedUsers.size
                val higherThanZero = index >= 0
                lowerThanAvailableAccountsListSize
                && higherThanZero
            }
        return idx ?: 0
    }

    fun getAllUsers(): List<UserParameters> {
        return loginUserSharedPref.savedUsers
        .map { entry ->
            val userId = entry.key
            val user = entry.value
            // The map key, which includes any secondary identifier, becomes the UserParameters key
            // here, whereas getUserParameters passes the bare userId.
            UserParameters(
                key = userId,
                userEntity = user
            )
        }
    }

    fun getUserParameters(
        userId: String,
        secondaryIdentifier: String?
    ): UserParameters? {
        val userKey: String = buildUserKey(
            userId = userId,
            secondaryIdentifier = secondaryIdentifier
        )
        return loginUserSharedPref.savedUsers[userKey]
        ?.let { userEntity ->
            val userParameters = UserParameters(
                key = userId,
                userEntity = userEntity
            )
            // Users saved with only the old quick balance configuration are migrated and saved again
            if (userEntity.newQuickBalanceConfiguration == null && userEntity.quickBalanceConfiguration != null) {
                // Saving from inside this lookup means a read can write preferences once for each
                // user that still has only the old configuration.
                userParameters.copy(
                    augmentedQuickBalanceConfiguration = AugmentedQuickBalanceConfiguration(userEntity.quickBalanceConfiguration)
                )
                .also { migratedParameters ->
                    saveUser(user = migratedParameters)
                }
            } else {
                // The new configuration is wrapped as it is stored.
                userParameters.copy(
                    augmentedQuickBalanceConfiguration = AugmentedQuickBalanceConfiguration(userEntity.newQuickBalanceConfiguration)
                )
            }
        }
    }

    fun hasUser(
        userId: String,
        secondaryIdentifier: String?
    )
    : Boolean {
        return loginUserSharedPref.savedUsers
        .containsKey(
            key = buildUserKey(
                userId = userId,
                secondaryIdentifier = secondaryIdentifier
            )
        )
    }

    fun deleteUser(
        userId: String,
        secondaryIdentifier: String?,
        bankCode: String
    ) {
        val scannedUsersMap: MutableMap<String, UserEntity> = loginUserSharedPref.savedUsers
        // Both indices are computed before the removal, so they refer to the old order. Example:
        // with users A, B and C and C selected (2), deleting A (0) moves the selection to 1, which
        // is C once A is gone. Deleting C resets the selection to 0. An unknown user (-1) leaves
        // it unchanged.
        val selectedIndex = getSelectedUserIndex()
        // The selection falls back to the first user when the deleted user was selected
        val deletedIndex = indexOfUser(userId, secondaryIdentifier)
        if (selectedIndex != 0 && selectedIndex == deletedIndex) {
            loginUserSharedPref.lastUserIndex = 0
        } else if (deletedIndex in 0 until selectedIndex) {
            // A user removed before the selected one shifts the selection down by one
            loginUserSharedPref.lastUserIndex = selectedIndex - 1
        }
        val userKey = buildUserKey(userId, secondaryIdentifier)
        scannedUsersMap.remove(userKey)
        loginUserSharedPref.savedUsers = scannedUsersMap
        // The identification is removed by userId and bankCode only, without the secondary
        // identifier.
        userIdentificationDao.removeUserIdentification(
            user = userId,
            bankCode = bankCode
        )
        // Connection counts are dropped by the hash of the same key recordConnection uses.
        removeHashedPrefs(userKey)
    }

    fun saveCipheredPassword(
        user: UserParameters,
        password: ByteArray,
        iv: ByteArray
    ) {
        // The given UserParameters is changed in place before it is saved, and the IV is kept in
        // its passwordSalt field.
        user.apply {
            cipheredPassword = base64wrapper.encode(
                clearText = password
            )
            passwordSalt = base64wrapper.encode(
                clearText = iv
            )
        }
        .let { userParameters ->
            saveUser(
                user = userParameters
            )
        }
    }

    fun recordConnection(
        userId: String,
        secondaryIdentifier: String?
    ) {
        val sharedPrefs: MutableMap<String, HashedUserPrefs> = loginUserSharedPref.savedHashes
        val hashedId: String = hashComputer.hashToBase64(
            key = buildUserKey(
                userId = userId,
                secondaryIdentifier = secondaryIdentifier
            )
        )
        // The connection counter restarts at 1 once it reaches 10
        val connectionsNbr
        = sharedPrefs[hashedId]
        ?.connections
        ?.takeIf { nbr ->
            nbr < 10
        }
        ?.plus(1)
        ?: 1
        // This value is never incremented here. A stored value below 10 is carried over, while 10
        // or more, or no entry at all, gives 1. Example for the counter above: stored 9 becomes
        // 10, and stored 10 becomes 1.
        val maxProfileReached
        = sharedPrefs[hashedId]
        ?.connectionsMaxProfileReached
        ?.takeIf { reached ->
            reached < 10
        }
        ?: 1
        sharedPrefs[hashedId] = HashedUserPrefs(
            connections = connectionsNbr,
            connectionsMaxProfileReached = maxProfileReached
        )
        loginUserSharedPref.savedHashes = sharedPrefs
    }

    fun setUserType(
        userType: Int?,
        bankCode: String
    ) {
        loginUserSharedPref.setLastIdentProfile(
            userType,
            bankCode
        )
    }

    fun selectUser(
        userId: String?,
        secondaryIdentifier: String?
    ) {
        // An unknown user (-1) and a null userId both select index 0.
        loginUserSharedPref.lastUserIndex = indexOfUser(
            userId = userId,
            secondaryIdentifier = secondaryIdentifier,
        )
        .takeIf { index ->
            index != -1
        }
        ?: 0
    }

    fun updateAllUsers(block: (UserParameters) -> Unit) {
        val map = loginUserSharedPref.savedUsers
        // LinkedHashMap keeps the entries in the source map's iteration order, which the stored
        // lastUserIndex depends on.
        val updatedUsers: MutableMap<String, UserEntity> = LinkedHashMap(map.size)
        for (entry in map.entries) {
            val key = entry.key
            val userEntity = entry.value
            val userParameters = UserParameters(
                key = key,
                userEntity = userEntity
            )
            // block changes the UserParameters object, and toEntity() on the next line captures
            // those changes for storage.
            block(userParameters)
            updatedUsers[key] = userParameters.toEntity()
        }
        loginUserSharedPref.savedUsers = updatedUsers
    }
}
