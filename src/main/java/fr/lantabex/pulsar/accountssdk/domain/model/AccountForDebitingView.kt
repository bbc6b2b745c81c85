package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Minimized Account domain model
 *
 * @property id - id de l'objet
 * @property contractLabel - contractLabel de l'objet
 * @property productId - Identifiant du produit du compte
 * @property productLabel - Libellé du produit du compte (collé en suffixe du libellé du compte ou contract label)
 * @property ownerName - nom propriétaire du compte
 * @property reference - Référence de l'objet
 * @property entityCode - Code de l'entité du compte
 * @property bankName - Libellé de la banque du compte
 * @property family - Famille de compte
 * @property subFamily - Sous Famille de compte
 * @property iban - IBAN du compte
 * @property bic - BIC du compte
 * @property relationContext - Contexte de relation du compte
 * @property accountNumber - Numéro de compte
 * @property rib - Informations du RIB du compte
 */
data class AccountForDebitingView(
    val id: String,
    val contractLabel: String?,
    val productId: String?,
    val productLabel: String?,
    val ownerName: String?,
    val reference: String,
    val entityCode: String,
    val bankName: StringFactory,
    val family: AccountFamily,
    val subFamily: AccountSubFamily,
    val iban: String,
    val bic: String?,
    val relationContext: AccountRelationContext,
    val accountNumber: String?,
    val rib: Rib?
)
