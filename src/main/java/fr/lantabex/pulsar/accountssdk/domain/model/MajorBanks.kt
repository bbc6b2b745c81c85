/*
 * Lists known banks, each with an id, a logo drawable and the BIC codes that identify it.
 * findDrawableByBic is the lookup: it scans the entries in declaration order and returns the logo
 * of the first bank whose BICs occur inside the given string. Most BICs come from BankEnum, and
 * one is written out as a literal.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.domain.model.BankEnum

/**
 * bics may hold several codes, as SOCIETE_GENERALE does with three, so one logo covers all of
 * them.
 */
enum class MajorBanks(
    val id: Int,
    @DrawableRes val drawable: Int,
    val bics: List<String>
) {

    TEST_CONNECTOR(
        id = 59,
        drawable = R.drawable.L,
        bics = listOf(BankEnum.DEFAULT_OTHER_BANK.bic)
    ),
    BANQUE_POPULAIRE(
        id = 15,
        drawable = R.drawable.d,
        bics = listOf(BankEnum.BP.bic)
    ),
    CAISSE_EPARGNE(
        id = 780,
        drawable = R.drawable.g,
        bics = listOf(BankEnum.CE.bic)
    ),
    BRED(
        id = 11,
        drawable = R.drawable.e,
        bics = listOf(BankEnum.BP_BRED.bic)
    ),
    CREDIT_AGRICOLE(
        id = 6,
        drawable = R.drawable.f,
        bics = listOf(BankEnum.CREDIT_AGRICOLE.bic)
    ),

    BNP_PARIBAS(
        id = 3,
        drawable = R.drawable.b,
        bics = listOf(BankEnum.BNP_PARIBAS.bic)
    ),
    SOCIETE_GENERALE(
        id = 9,
        drawable = R.drawable.K,
        bics = listOf(
            BankEnum.SOCIETE_GENERALE_1.bic,
            BankEnum.SOCIETE_GENERALE_2.bic,
            BankEnum.SOCIETE_GENERALE_3.bic
        )
    ),
    CIC(
        id = 10,
        drawable = R.drawable.h,
        bics = listOf(BankEnum.CIC.bic)
    ),

    LCL(
        id = 8,
        drawable = R.drawable.G,
        bics = listOf(BankEnum.LCL.bic)
    ),
    BANQUE_POSTALE(
        id = 5,
        drawable = R.drawable.a,
        bics = listOf(BankEnum.LA_BANQUE_POSTALE.bic)
    ),
    CREDIT_NORD(
        id = 25,
        drawable = R.drawable.i,
        bics = listOf(BankEnum.CREDIT_NORD.bic)
    ),
    CREDIT_MUTUEL(
        id = 1,
        drawable = R.drawable.j,
        bics = listOf(BankEnum.CREDIT_MUTUEL.bic)
    ),
    HSBC(
        id = 2, drawable = R.drawable.m, bics = listOf(BankEnum.HSBC.bic)
    ),

    N26(
        id = 418, drawable = R.drawable.H, bics = listOf(BankEnum.N26.bic)
    ),
    // BankEnum has no entry for this bank, so its BIC is written here.
    REVOLUT(
        id = 524, drawable = R.drawable.J, bics = listOf("REVOLT21")
    ),

    FORTUNEO(
        id = 13, drawable = R.drawable.k, bics = listOf(BankEnum.FORTUNEO_BANQUE.bic)
    ),
    BOURSORAMA(
        id = 4, drawable = R.drawable.c, bics = listOf(BankEnum.BOURSORAMA.bic)
    ),
    ING(
        id = 7, drawable = R.drawable.F, bics = listOf(BankEnum.ING_DIRECT.bic)
    ),
    HELLO_BANK(
        id = 33, drawable = R.drawable.l, bics = listOf(BankEnum.HELLO_BANK.bic)
    ),
    ORANGE_BANK(
        id = 744, drawable = R.drawable.I, bics = listOf(BankEnum.ORANGE_BANQUE.bic)
    );

    companion object {
        fun findDrawableByBic(searchedBic: String): Int? {
            // Matching is by substring, so a longer code still matches: for the input
            // "REVOLT21XXX", REVOLUT's "REVOLT21" is contained in it, and REVOLUT's drawable is
            // returned. If no BIC of any entry occurs in the input, the result is null. When
            // several entries match, the one declared earliest wins, so the order of the entries
            // affects the result.
            return entries.find { majorBank ->
                majorBank.bics.any { bic ->
                    searchedBic.contains(bic)
                }
            }?.drawable
        }
    }
}
