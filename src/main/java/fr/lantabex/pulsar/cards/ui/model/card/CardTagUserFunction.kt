/*
 * Maps each user-function service code to the four tag strings used for it: a not-allowed tag, a
 * warning tag, and that warning's confirm and cancel tags. The companion finds the constant for a
 * given service code.
 */
package fr.lantabex.pulsar.cards.ui.model.card

/**
 * Every constant gives its service code first, then its four tags in the same order.
 */
enum class CardTagUserFunction(
    val functionServiceCode: UserFunctionServiceCode,
    val tagNotAllowed: String,
    val tagWarning: String,
    val tagWarningConfirm: String,
    val tagWarningCancel: String
) {
    TAG_LOCKING(
        UserFunctionServiceCode.LOCKING,
        "moyensdepaiement_application_Pageload_avertissementdeverrouillage",
        "moyensdepaiement_application_Pageload_avertissementverrouillage",
        "moyensdepaiement_application_Clickevent_avertissementverrouillage_confirmer",
        "moyensdepaiement_application_Clickevent_avertissementverrouillage_annuler"
    ),
    TAG_ECOMBLOCKING(
        UserFunctionServiceCode.ECOMBLOCKING,
        "moyensdepaiement_application_Pageload_avertissementdeblocagepaiementsadistance",
        "moyensdepaiement_application_Pageload_avertissementblocagepaiementsadistance",
        "moyensdepaiement_application_Clickevent_avertissementblocagepaiementsadistance_confirmer",
        "moyensdepaiement_application_Clickevent_avertissementblocagepaiementsadistance_annuler"
    ),
    TAG_GEOBLOCKING(
        UserFunctionServiceCode.GEOBLOCKING,
        "moyensdepaiement_application_Pageload_avertissementdeblocagepaiementsaletranger",
        "moyensdepaiement_application_Pageload_avertissementblocagepaiementsaletranger",
        "moyensdepaiement_application_Clickevent_avertissementblocagepaiementsaletranger_confirmer",
        "moyensdepaiement_application_Clickevent_avertissementblocagepaiementsaletranger_annuler"
    );


    companion object {

        /**
         * Scans all constants one by one and returns the first whose code matches. It returns null
         * for a code that none of the three constants uses. The three codes differ, so at most one
         * constant can match.
         */
        fun getTagFunction(functionServiceCode: UserFunctionServiceCode): CardTagUserFunction? {
            return CardTagUserFunction.values().find {
                it.functionServiceCode == functionServiceCode
            }
        }

    }

}
