/*
 * Maps an augmented synthesis response into Account domain objects. toAccounts takes the items
 * list and runs the private toAccount extension on each entry. That extension checks the required
 * identifiers, derives from internalIndicator whether the account is personal, and fills optional
 * fields with defaults. The helper keeps no state between calls.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository.helper

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.accountssdk.domain.model.AccountStatus
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamily
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewsBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

import java.time.LocalDate

class SynthesisRepositoryHelper {

    private fun AugmentedSynthesisViewBapi.toAccount(): Account {
        val identityOperation = identity.requireNonNullField("identity")
        val identificationOperation = identification.requireNonNullField("identification")
        // orTrue makes a missing internalIndicator count as internal, so only an explicit false
        // marks the account personal: null gives false, and false gives true. This flag then picks
        // the customerReference rule, sets isAggregated and is passed to each Card.
        val isPersonalAccount = identityOperation.internalIndicator.orTrue().not()
        //Pour les comptes externes (internalIndicator = FALSE), le customerReference n'est pas forcément renseigné
        //On affecte une chaîne vide si la donnée est nulle, sinon on laisse la valeur nulle telle qu'elle.
        //Ainsi, l'erreur d'absence du champ enverra une exception dans requireNonNullField.
        val customerReference = if (isPersonalAccount) {
            identityOperation.customerReference.orEmpty()
        } else {
            identityOperation.customerReference.requireNonNullField("customerReference")
        }
        // fromCode is called even when relationContext or its code is null, since let is applied
        // to the nullable value. The same result is shared by the account and all its cards.
        val relationContext =
            identityOperation.relationContext?.code.let(AccountRelationContext::fromCode)
        // A null or empty bankingInstitutionLabel falls back to the default bank label resource.
        // The chosen text is used as bankName and is also handed to every Card.
        val friendlyName = identityOperation.bankingInstitutionLabel?.takeUnless(CharSequence?::isNullOrEmpty)
            ?.fromText() ?: R.string.default_bank_label.fromResources()

        // A missing contractId.id throws, and a null productFamily falls back to the AUTRES
        // typology. Null indicators default as follows: holder true, PFM excluded false, PFM
        // synchronized true, routing false. userPfmRef becomes null when it is not numeric, so
        // "12a" gives null and "12" gives 12. subscriptionDate is parsed with
        // DateFormatter.isoDate, and text that does not parse makes LocalDate.parse throw. Null
        // augmentedCards give an empty card list, and siren, siret and tradingName become empty
        // strings when null.
        return Account(
            id = identificationOperation.contractId?.id.requireNonNullField("contractId.id"),
            pfmId = identificationOperation.contractPfmId?.toString(),
            contractLabel = identityOperation.contractLabel,
            originalContractLabel = identityOperation.contractLabelOrigine,
            productLabel = identityOperation.productLabel,
            ownerName = identityOperation.bankingClientLabel.orEmpty(),
            reference = customerReference,
            balance = Amount.fromDtoOrNull(identityOperation.balance),
            entityCode = identificationOperation.augmentedSynthesisViewId?.entityCode.orEmpty(),
            bankName = friendlyName,
            family = AccountFamily.fromShortTypology(
                identityOperation.productFamily ?: ShortTypologyBapi(
                    code = AccountFamilyType.AUTRES.code,
                    label = "AUTRES"
                )
            ),
            subFamily = AccountSubFamily.fromShortTypology(identityOperation.subProductFamily),
            cards = identityOperation.augmentedCards.orEmpty()
                .map { Card(it, friendlyName, isPersonalAccount, relationContext) },
            iban = "IBAN",
            bic = identityOperation.bic,
            uuid = identityOperation.uuid,
            upcomingAmount = Amount.fromDtoOrNull(
                identityOperation.upcomingTransactionsTotalAmount
            ),
            outstandingAmount = Amount.fromDtoOrNull(
                identityOperation.outstandingCardsTotalAmount
            ),
            isAggregated = isPersonalAccount,
            aggregationRealmId = identityOperation.userPfmRef?.toIntOrNull(),
            producerContractId = identityOperation.producerContractId,
            isHolder = identityOperation.holderIndicator.orTrue(),
            isPfmExcluded = identityOperation.pfmExcludedIndicator.orFalse(),
            relationContext = relationContext,
            isPfmSynchronized = identityOperation.pfmSynchronizationIndicator.orTrue(),
            authorizedOverdraft = Amount.fromDtoOrNull(identityOperation.authorizedOverdraft),
            subscriptionDate = identityOperation.subscriptionDate
                ?.let { LocalDate.parse(it, DateFormatter.isoDate) },
            status = identityOperation.status?.code.let(AccountStatus::fromCode),
            routingEnabled = identityOperation.routingIndicator.orFalse(),
            siren = identityOperation.siren.orEmpty(),
            siret = identityOperation.siret.orEmpty(),
            tradingName = identityOperation.tradingName.orEmpty()
        )
    }

    /**
     * A null items list throws with the name items. Any item that fails its required-field checks
     * stops the whole conversion.
     */
    fun toAccounts(dto: AugmentedSynthesisViewsBapi): List<Account> =
        dto.items.requireNonNullField("items").map { it.toAccount() }

}
