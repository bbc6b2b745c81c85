/*
 * Maps bank identifiers to a fixed catalogue of banks, each entry holding a BIC code, an optional
 * uuid, a display label and two color resource ids. Callers resolve an entry through the companion
 * lookups, which chain from uuid to exact BIC to substring BIC and end at DEFAULT_OTHER_BANK, so
 * no lookup returns null. Each stage scans entries in declaration order and takes the first hit,
 * so where entries share a uuid or one bic is contained in another, the order of declaration
 * decides the result.
 */
package fr.lantabex.pulsar.sdk.domain.model

import androidx.annotation.ColorRes
import fr.lantabex.pulsar.sdk.R

enum class BankEnum(val bic :String, val uuid: String?, val label : String,
                    @ColorRes val colorPrimary : Int, @ColorRes val colorSecondary : Int) {


    BANQUE_1818("COBPFR", null, "Banque 1818", R.color.k, R.color.l),
    AMERICAN_EXPRESS("AECFFR", null, "American Express", R.color.c, R.color.d),
    /**
     * Returned when no lookup stage matches, but its own bic "OTHERS" can also be matched, so any
     * code containing that text resolves here too.
     */
    DEFAULT_OTHER_BANK("OTHERS", null, "Autre Banque", R.color.g0, R.color.h0),
    AXA_BANQUE("AXABFR", "7fc67931-e08f-5d13-b870-02cb13269c0d", "Axa Banque", R.color.e, R.color.f),
    BANQUE_BCP("BPSMFR", null, "Banque BCP", R.color.m, R.color.n),
    BANQUE_SAVOIE("BSAVFR", "5a957188-4211-5d3a-adb0-fbbdf4d9acf9", "Banque de Savoie", R.color.s, R.color.t),
    BANQUE_PALATINE("BSPFFR", null, "Banque Palatine", R.color.o, R.color.p),
    //Banque_Pop
    BP("CCBPFRP", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire", R.color.E, R.color.F),
    /**
     * The regional entries below share BP's uuid, and BP is declared first, so that uuid always
     * resolves to BP; these entries are reached only by bic, when the uuid does not match.
     */
    BP_ALSACE("CCBPFRPPMTZ", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Alsace Lorraine Champagne", R.color.E, R.color.F),
    BP_RHONE_ALPES("CCBPFRPPGRE", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Rhône Alpes", R.color.E, R.color.F),
    BP_BOURGOGNE("CCBPFRPPDJN", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Bourgogne Franche-Comté", R.color.E, R.color.F),
    BP_NORD("CCBPFRPPLIL", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire du Nord", R.color.E, R.color.F),
    BP_SUD("CCBPFRPPPPG", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire du Sud", R.color.E, R.color.F),
    BP_GRAND_OUEST("CCBPFRPPNAN", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Grand Ouest", R.color.E, R.color.F),
    BP_GRAND_OUEST_2("CCBPFRPPREN", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Grand Ouest", R.color.E, R.color.F),
    BP_AQUITAINE_CENTRE_ATLANTIQUE("CCBPFRPPBDX", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Aquitaine Centre Atlantique", R.color.E, R.color.F),
    BP_MEDITERRANEE("CCBPFRPPMAR", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Méditerranée", R.color.E, R.color.F),
    BP_OCCITANE("CCBPFRPPTLS", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Occitane", R.color.E, R.color.F),
    BP_RIVES_PARIS("CCBPFRPPMTG", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Rives de Paris", R.color.E, R.color.F),
    BP_VAL_FRANCE("CCBPFRPPVER", "de508df8-aa37-537e-a05f-1379526dfa84", "Banque Populaire Val de France", R.color.E, R.color.F),

    B_FOR_BANK("BFBKFR", null, "BforBank", R.color.g, R.color.h),
    BNP_PARIBAS("BNPAFR", "f711dd7a-6289-5bda-b3a4-f2febda8c046", "BNP Paribas", R.color.y, R.color.z),
    BP_BRED("BREDFR", "86504cdf-cda6-54e5-b51a-a96e17cc8410", "Banque Populaire BRED", R.color.C, R.color.D),
    /**
     * CE's bic is a prefix of every regional CE bic below, so an unknown code such as
     * "CEPAFRPP999" has no exact match and the substring scan returns CE, declared first; the
     * shared uuid also resolves to CE.
     */
    CE("CEPAFRPP", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne", R.color.M, R.color.N),
    CE_AQUITAINE("CEPAFRPP333", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Aquitaine Poitou-Charentes", R.color.M, R.color.N),
    CE_AUVERGNE("CEPAFRPP871", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Auvergne Limousin", R.color.M, R.color.N),
    CE_BRETAGNE("CEPAFRPP444", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Bretagne-Pays de Loire", R.color.M, R.color.N),
    CE_COTE_AZUR("CEPAFRPP831", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Côte d'Azur", R.color.M, R.color.N),
    CE_GRAND_EST_EUROPE("CEPAFRPP670", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Grand Est Europe", R.color.M, R.color.N),
    CE_GRAND_EST_EUROPE_2("CEPAFRPP513", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Grand Est Europe", R.color.M, R.color.N),
    CE_BOURGOGNE("CEPAFRPP213", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Bourgogne Franche-Comté", R.color.M, R.color.N),
    CE_LOIRE_DROME_ARDECHE("CEPAFRPP426", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Loire Drôme Ardèche", R.color.M, R.color.N),
    CE_MIDI_PYRENEES("CEPAFRPP313", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Midi Pyrénées", R.color.M, R.color.N),
    CE_LANGUEDOC("CEPAFRPP348", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Languedoc Roussillon", R.color.M, R.color.N),
    CE_ILE_DE_FRANCE("CEPAFRPP751", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Ile-de-France", R.color.M, R.color.N),
    CE_LOIRE_CENTRE("CEPAFRPP450", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Loire-Centre", R.color.M, R.color.N),
    CE_NORMANDIE("CEPAFRPP142", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Normandie", R.color.M, R.color.N),
    CE_PAC("CEPAFRPP131", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Provence Alpes Corse", R.color.M, R.color.N),
    CE_RHONE_ALPES("CEPAFRPP382", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Rhône Alpes", R.color.M, R.color.N),
    CE_HAUTS_FRANCE("CEPAFRPP627", "13949b61-e3e6-50ed-9d82-451943ec35d0", "Caisse d'Epargne Hauts de France", R.color.M, R.color.N),

    CAIXA_GERAL_DESPOSITOS("CGDIFR", null, "Caixa Geral de despositos", R.color.I, R.color.J),
    CARREFOUR_BANQUE("SOAPFR22", null, "Carrefour Banque", R.color.K, R.color.L),
    /**
     * Declared before CREDIT_MUTUEL, whose bic "CMCIFR" is contained in this one, so a longer code
     * like "CMCIFRPPXXX" resolves to CIC in the substring scan.
     */
    CIC("CMCIFRPP", "e9606d38-6b0f-5f76-b573-61a4d00a927d", "CIC", R.color.O, R.color.P),
    CREDIT_AGRICOLE("AGRIFR", "d840908d-5157-5819-8296-474fa4534564", "Crédit Agricole", R.color.S, R.color.T),
    CREDIT_COOPERATIF("CCOPFR", "bd6e3615-a45f-5f9e-80c2-a6714081d9ce", "Crédit Coopératif", R.color.U, R.color.V),
    CREDIT_NORD("NORDFR", "cdff375f-8353-56dc-9d58-1c159f21740e", "Crédit Du Nord", R.color.c0, R.color.d0),
    CREDIT_FONCIER("CFFRFR", null, "Crédit Foncier ", R.color.W, R.color.X),
    CREDIT_MARITIME("CMMMFR", "cc9da113-55dc-50bd-bf9d-9261dfdfbb31", "Crédit Maritime", R.color.Y, R.color.Z),
    CREDIT_MUTUEL("CMCIFR", "fc6e059f-c3e6-52d7-8139-6e5e0297fe24", "Crédit Mutuel", R.color.a0, R.color.b0),
    /**
     * Reuses CREDIT_MUTUEL's color pair and has no uuid, so it is found only by a code equal to or
     * containing "CMBRFR2BXXX".
     */
    CREDIT_MUTUEL_ARKEA("CMBRFR2BXXX", null, "Crédit Mutuel Arkea", R.color.a0, R.color.b0),
    FORTUNEO_BANQUE("FTNOFR", "b247dd6e-4ccc-598c-9f12-ea740465e2f0", "Fortuneo Banque ", R.color.m0, R.color.n0),
    ORANGE_BANQUE("GPBAFR", "b4d3c990-055b-5bc2-9ab2-bfb77dd60255", "Orange Banque", R.color.G0, R.color.H0),
    HELLO_BANK("GEBAFR", "5b2ebdf0-9ab2-5e0d-a6d4-26c255f9d2d0", "Hello Bank!", R.color.o0, R.color.p0),
    HSBC("CCFRFR", "9efdf972-573a-50e0-9245-2d9e310d7f61", "HSBC", R.color.q0, R.color.r0),
    ING_DIRECT("INGBFR", "a3959e20-9fc8-53e8-a442-66e4940db567", "ING", R.color.s0, R.color.t0),
    LA_BANQUE_POSTALE("PSSTFR", "33f88657-7ab0-5dbe-b8c3-c98e614afc28", "La Banque Postale", R.color.q, R.color.r),
    LCL("LCLPFR", "ad5928c7-89ce-5977-a66d-3360e3aa4029", "LCL", R.color.u0, R.color.v0),
    /**
     * Because this entry precedes CRLYFR, any code containing "CRLYFRPP" resolves here, while
     * CRLYFR catches codes such as "CRLYFR22".
     */
    CRLYFRPP("CRLYFRPP", null, "Crédit Lyonnais", R.color.u0, R.color.v0),
    CRLYFR("CRLYFR", null, "Crédit Lyonnais", R.color.u0, R.color.v0),
    NATIXIS("NATXFR", null, "Natixis", R.color.C0, R.color.D0),
    /**
     * All three entries share one uuid, so the uuid lookup always yields SOCIETE_GENERALE_1. By
     * bic, "SOGEFRPP" matches the third exactly, but "SOGEFRPPXXX" has no exact match and hits
     * SOCIETE_GENERALE_2 first, since "SOGEFR" is contained in it and declared earlier.
     */
    SOCIETE_GENERALE_1("GSCFFR", "f5c29767-1bc8-5337-9e4e-68a0fbd91c9a", "Société Générale", R.color.S0, R.color.T0),
    SOCIETE_GENERALE_2("SOGEFR", "f5c29767-1bc8-5337-9e4e-68a0fbd91c9a", "Société Générale", R.color.S0, R.color.T0),
    SOCIETE_GENERALE_3("SOGEFRPP", "f5c29767-1bc8-5337-9e4e-68a0fbd91c9a", "Société Générale", R.color.S0, R.color.T0),
    /**
     * The exact code "CMCIFRP1MON" returns this entry, but a longer code like "CMCIFRP1MONXX"
     * matches CREDIT_MUTUEL first in the substring scan, since "CMCIFR" is declared earlier.
     */
    MONABANQ_1("CMCIFRP1MON", null, "Monabanq", R.color.y0, R.color.z0),
    MONABANQ_2("COVEFR21", null, "Monabanq", R.color.y0, R.color.z0),
    ALLIANZ("AGFBFRCC", null, "Allianz Banque", R.color.a, R.color.b),
    SOCIETE_MARSEILLAISE_CREDIT("SMCTFR", null, "Société Marseillaise de Crédit", R.color.U0, R.color.V0),
    BOURSORAMA("BOUSFRPP", "07d76adf-ae35-5b38-aca8-67aafba13169", "Boursorama", R.color.A, R.color.B),
    N26("NTSBDEB1", "1f6220d2-cc45-541e-b4ef-6a3c3dd92421", "N26", R.color.A0, R.color.B0),
    BARCLAYS("BARCGB22", null, "Barclays", R.color.u, R.color.v),
    DEUTSCHE_BANK("DEUTBEBE", null, "Deutsche Bank", R.color.k0, R.color.l0),
    ROYAL_BANK_SCOTLAND("RBOSGB2L", null, "Royal Bank of scotland", R.color.M0, R.color.N0),
    SANTANDER("BSCHESMM", null, "Santander", R.color.O0, R.color.P0),
    LLOYDS("LOYDGB2L", null, "Lloyds", R.color.w0, R.color.x0),
    UBS("UBSWCHZH", null, "UBS", R.color.W0, R.color.X0),
    UNICREDIT("UNCRITMM", null, "Unicredit", R.color.Y0, R.color.Z0),
    CREDIT_SUISSE("CRESCHZZ", null, "Crédit suisse", R.color.e0, R.color.f0),
    NORDEA("NDEASESSNBM", null, "Nordea", R.color.E0, R.color.F0),
    BANCO_BILBAO("BBVAESMM", null, "Banco Bilbao", R.color.i, R.color.j),
    INTESA_SANPAOLO("BCITITMMFSS", null, "Banca Intesa Sanpaolo", R.color.w, R.color.x),
    RABOBANK("RABONL2U", null, "Rabobank", R.color.I0, R.color.J0),
    COMMERZBANK("COBADEFF", null, "Commerzbank", R.color.Q, R.color.R),
    BANQUE_DELUBAC("DELUFR22XXX", null, "Banque Delubac et Cie", R.color.i0, R.color.j0),
    BANQUE_BTP("BATIFRP1", null, "BTP Banque", R.color.G, R.color.H),
    BANQUE_NUGER("BNUGFR21", null, "Banque Nuger", R.color.c0, R.color.d0),
    BANQUE_COURTOIS("COURFR2T", null, "Banque Courtois", R.color.c0, R.color.d0),
    SOCFIM("SOPMFRP1", null, "SOCFIM Banque immobilière", R.color.Q0, R.color.R0)
    ;

    companion object {

        // Falls back to a partial BIC match when no exact BIC is found
        private fun getBankFromShortBic(bic : String) : BankEnum {
            // The test is whether the caller's code contains an entry's bic, not the reverse.
            // Every bic has at least six characters, so a shorter code such as "SOGE" matches
            // nothing and yields DEFAULT_OTHER_BANK. For "CCBPFRPPXXX", the first entry whose bic
            // occurs in it is BP.
            return values().find { bic.contains(it.bic) } ?: DEFAULT_OTHER_BANK
        }

        /**
         * Exact equality is tried over all entries before any substring test, so "CCBPFRPPMTZ"
         * returns BP_ALSACE rather than BP, whose bic it also contains.
         */
        fun getBankFromBic(bic: String): BankEnum {
            return values().find { it.bic == bic } ?: getBankFromShortBic(bic)
        }

        /**
         * A matching uuid wins over the bic, and the bic is then ignored: BP's uuid together with
         * bic "CCBPFRPPNAN" returns BP, not BP_GRAND_OUEST. Only when no entry has this uuid does
         * the bic chain run.
         */
        fun getBankFromUuidOrBic(uuid: String, bic: String): BankEnum {
            return values().find { it.uuid == uuid } ?: getBankFromBic(bic)
        }
    }

}
