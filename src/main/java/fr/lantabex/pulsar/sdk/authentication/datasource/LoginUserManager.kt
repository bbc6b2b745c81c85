package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.MessageHashUserSharedPref
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.toHashUserId
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * User manager class giving out interaction to the database in order to extract useful data about
 * the current [UserParameters] and the ones known.
 *
 * @property configuration        the configuration for the interaction with the PulSAR SDK.
 * @property userDao              data access object for user parameters.
 * @property messageHashUserSharedPref storage for the (messages) hashes of the users.
 * @property removeUserRegister   register used for removing the data of the current users from
 * the database.
 * @property scheduler            the provider for the used schedulers.
 * @constructor build an instance of user manager.
 */
class LoginUserManager(private val configuration: PulsarConfiguration,
                                private val userDao: UserParameterDao,
                                private val messageHashUserSharedPref: MessageHashUserSharedPref,
                                private val hashComputer: HashComputer,
                                private val removeUserRegister: RemoveUserRegister,
                                private val scheduler: SchedulerProvider) {

    /**
     * Read from the configuration on each call, so a value replaced by saveUserParameters is seen
     * at once.
     */
    private fun getUserParameters(): UserParameters {
        return configuration.userParameters
    }

    /**
     * Moves a pending acknowledged-messages hash from memory to storage under the user id hash.
     */
    private fun clearAckServiceMessages(userIdHash: String) {
        val ackServiceMessagesHash = getUserParameters()
                .loginConfiguration.ackServiceMessagesHash

        // A null or empty hash leaves storage and memory untouched.
        if (ackServiceMessagesHash?.isNotEmpty() == true) {
            messageHashUserSharedPref.saveHash(userIdHash, ackServiceMessagesHash)
            // Cleared only after saving, so the hash is not lost. saveCurrentUser persists this
            // only if the user already exists in the database.
            getUserParameters().loginConfiguration.ackServiceMessagesHash = null
            saveCurrentUser()
        }
    }

    /**
     * This removes the stored hash for the key and writes nothing.
     */
    private fun storeUserHash(hashUserId: String) {
        messageHashUserSharedPref.removeHash(hashUserId)
    }

    private fun saveUserParameters(userParameters: UserParameters) {
        configuration.userParameters = userParameters
    }

    /**
     * Update the [UserParameters.shouldSuggestBiometry] state of the user parameters which are in-memory.
     *
     * @param suggestAtNextLogin state to set (by default the current one: the parameters are saved as they are).
     */
    fun updateSuggestAtNextLogin(suggestAtNextLogin: Boolean = getUserParameters().shouldSuggestBiometry) {
        // copy makes a new instance that replaces the in-memory parameters. The database write
        // below happens only when the current user already exists there.
        saveUserParameters(
                userParameters = getUserParameters().copy(shouldSuggestBiometry = suggestAtNextLogin)
        )
        saveCurrentUser()
    }

    /**
     * Return the found [UserParameters] which is in database and containing the current user's data.
     * Will return [null] if the current user has no user id or the user does not exist.
     *
     * @return the found [UserParameters] or [null] if can't apply query or user doesn't exist.
     */
    fun findCurrentUser(): UserParameters? =
            extractUserId(getUserParameters())?.let{
            userDao.getUserParameters(
                    userId = it,
                    secondaryIdentifier = getUserParameters()
                            .loginConfiguration.secondaryIdentifier
            )
    }

    /**
     * @return the index of the selected user.
     */
    fun countUsers(): Int = userDao.getSelectedUserIndex()

    /**
     * Find the distinct bank codes that are used in relation with the current database.
     *
     * @return every bank code that were used.
     */
    fun getBankCodes(): List<String?> {
        val users = findUsersByBankCode()
        // Users without a bank code add a single null entry.
        return users.map { it.bankCode }.distinct()
    }

    /**
     * Find all stored users. If [bankCode] is provided (and not blank) then the filter returns only
     * the users associated to it.
     *
     * @param bankCode optionally the bank code related to the users.
     * @return a [List] of the stored users.
     */
    fun findUsersByBankCode(bankCode: String? = null): List<UserParameters> {
        val users = userDao.getAllUsers()

        // A null or blank bankCode returns every user. Otherwise matching is exact and
        // case-sensitive.
        if (bankCode?.isBlank() == false)
            return users.filter { user -> user.bankCode == bankCode }

        return users
    }

    /**
     * Compute the hash of the current user id, store any pending acknowledged service messages hash
     * for it and return the stored hash.
     *
     * @return a [String] containing the hash or [null] if none is stored.
     */
    fun computeHashUserId(): String? {
        // Order matters: the pending hash is saved first, so getHash returns it in the same call.
        val currentUserIdHashed = getUserParameters().toHashUserId(hashComputer)
        clearAckServiceMessages(currentUserIdHashed)

        return messageHashUserSharedPref.getHash(currentUserIdHashed)
    }

    /**
     * Find and return an user in the database if exists.
     *
     * @param userId alias of the user.
     * @param secondaryIdentifier secondary identifier of the user.
     * @return the found user or [null] if null args or user doesn't exist.
     */
    fun findUser(userId: String?, secondaryIdentifier: String?): UserParameters? {
        // A null userId returns null without querying the database. The inner return exits the
        // function directly.
        return userId?.let {
            return userDao.getUserParameters(userId, secondaryIdentifier)
        }
    }

    /**
     * Extract the user id for a given [UserParameters]
     */
    fun extractUserId(userParameters: UserParameters?): String? =
            userParameters?.userId?.takeIf { it.isNotEmpty() }

    /**
     * Whether an user related to the provided [UserParameters] exists in the database.
     *
     * @param userParameters the user parameters to check for.
     * @return true if a user exists and false otherwise.
     */
    fun hasUserFlag(userParameters: UserParameters?): Boolean {
        // A null or empty userId counts as no user, and the database is not queried.
        val userId = extractUserId(userParameters)
        val flag = userId?.let {
            userDao.hasUser(
                    userId = userId, secondaryIdentifier = userParameters?.loginConfiguration?.secondaryIdentifier
            )
        }

        // A null result (no user id) becomes false.
        return flag.orFalse()
    }

    /**
     * Whether at least one user exists in the database which is associated with the [bankCode].
     *
     * @param bankCode bank code to check for.
     * @return true if an user exists and false otherwise.
     */
    fun hasUsersForBank(bankCode: String?): Boolean = findUsersByBankCode(bankCode).isNotEmpty()

    /**
     * Whether current [UserParameters] user is associated with database stored informations. It may
     * fail when the [UserParameters.userId] or [UserParameters.loginConfiguration.secondaryIdentifier]
     * are not found.
     *
     * @return true if an user with valid informations exists and false otherwise.
     */
    fun hasCurrentUserFlag(): Boolean {
        val userParameters = getUserParameters()
        return hasUserFlag(userParameters)
    }

    /**
     * Delete / uncouple current user from the database. It relies on the values provided by the current
     * user parameters returned from [getUserParameters].
     */
    fun removeCurrentUser() {
        // The stored hash is removed before the row is deleted. The register cleanup then runs in
        // the background, so it may still be running when this returns.
        storeUserHash(getUserParameters().toHashUserId(hashComputer))

        userDao.deleteUser(
                userId =  getUserParameters().userId,
                secondaryIdentifier =  getUserParameters().loginConfiguration.secondaryIdentifier,
                bankCode =  getUserParameters().bankCode
        )
        removeUserRegister.removeAllUsers().runInBackground(scheduler.ioScheduler)
    }

    /**
     * Remove the user identified by [userId] and [secondaryIdentifier] from the database, together
     * with its stored hash. The register then removes, in background, either all users (when the
     * selected user is the current one) or only this user.
     *
     * @param userId alias of the user.
     * @param secondaryIdentifier secondary identifier of the user.
     * @param bankCode the bank code associated to the user.
     */
    fun switchUser(userId: String, secondaryIdentifier: String?, bankCode: String) {
        val users = userDao.getAllUsers()
        // The stored selected index is used as-is. An index outside the list throws
        // IndexOutOfBoundsException.
        val selectedUser = if (users.isEmpty()) null else users[userDao.getSelectedUserIndex()]

        // Everything is removed only when the selected user has the current user's id and the
        // given secondaryIdentifier. Otherwise only this user is removed.
        val shouldRemoveAll = (selectedUser != null
                && getUserParameters().userId == selectedUser.userId
                && secondaryIdentifier == selectedUser.loginConfiguration.secondaryIdentifier)

        // The hash is removed only if the user is found and its hash is not null.
        userDao.getUserParameters(userId, secondaryIdentifier)?.let {
            it.toHashUserId(hashComputer = hashComputer).let { currentUserIdHashed ->
                storeUserHash(currentUserIdHashed)
            }
        }

        // The row deletion runs on the calling thread. Only the register cleanup below is sent to
        // the IO scheduler.
        userDao.deleteUser(userId, secondaryIdentifier, bankCode)

        (if (shouldRemoveAll) removeUserRegister.removeAllUsers()
            else removeUserRegister.removeUser(userId, secondaryIdentifier))
                .runInBackground(scheduler.ioScheduler)
    }

    /**
     * Save the acknowledged service messages [hash] for the current [UserParameters], keyed by the
     * hash of its user id.
     *
     * @param hash hashed value to store.
     */
    fun storeAckHash(hash: String?) {
        // Keyed by the hash of the current user id, the same key computeHashUserId reads.
        val hashUserId = getUserParameters().toHashUserId(hashComputer)
        messageHashUserSharedPref.saveHash(hashUserId, hash)
    }

    /**
     * Record a connection for the user identified by [userId] and [secondaryIdentifier].
     *
     * @param userId alias of the user.
     * @param secondaryIdentifier secondary identifier of the user.
     */
    fun deleteUser(userId: String, secondaryIdentifier: String?) =
            userDao.recordConnection(userId, secondaryIdentifier)

    /**
     * Select the given user in the database.
     *
     * @param user the user's data to select.
     */
    fun saveUser(user: UserParameters?) {
        // A null user passes null identifiers to selectUser.
        userDao.selectUser(
                userId = user?.userId, secondaryIdentifier = user?.loginConfiguration?.secondaryIdentifier
        )
    }

    /**
     * Update current [UserParameters]. It does only update if the [UserParameters] exists in database
     * or [forceSave] is [true].
     */
    fun saveCurrentUser(forceSave: Boolean = false) {
        // forceSave writes even when the current user is not yet stored, for example on a first
        // save.
        if (hasCurrentUserFlag() || forceSave)
            userDao.saveUser(getUserParameters())
    }
}
