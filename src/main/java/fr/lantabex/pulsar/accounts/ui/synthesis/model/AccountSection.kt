/*
 * Holds a section of grouped accounts together with its header. The private constructor is reached
 * only through the two public ones: one takes a family and one takes an explicit header. So every
 * instance has either a header or a family.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.ui.synthesis.helper.familyLabel
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

class AccountSection private constructor(
    private val header: StringFactory?,
    val family: AccountFamily?,
    val accountGroups: List<List<AugmentedAccount>>,
) {

    /**
     * Recomputed from accountGroups on each access.
     */
    val accounts: List<AugmentedAccount>
        get() = accountGroups.flattenAccounts()

    /**
     * An explicit header wins; otherwise the family label is used. The public constructors always
     * set one of the two, so the error is not reached through them.
     */
    fun getHeader(): StringFactory {
        return header
            ?: family?.familyLabel()
            ?: error("Name or family should be set")
    }

    constructor (family: AccountFamily, accountGroups: List<List<AugmentedAccount>> = emptyList()) :
        this(null, family, accountGroups)

    constructor(header: StringFactory, accountGroups: List<List<AugmentedAccount>>) :
        this(header, null, accountGroups)

}
