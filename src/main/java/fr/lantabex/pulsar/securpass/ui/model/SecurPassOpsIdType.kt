/*
 * Maps each operation type to four string resources, one per confirmation state: to confirm,
 * confirmed, expired and denied.
 */
package fr.lantabex.pulsar.securpass.ui.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

enum class SecurPassOpsIdType(
    @field:StringRes val toConfirm: Int,
    @field:StringRes val confirmed: Int,
    @field:StringRes val expired: Int,
    @field:StringRes val denied: Int
) {
    MODIF_PLAFOND(R.string.p1, R.string.o1, R.string.r1, R.string.q1),
    CMD_CHQ(R.string.P2, R.string.M2, R.string.O2, R.string.N2),
    MODIF_CARTE_VAD(R.string.h2, R.string.g2, R.string.j2, R.string.i2),
    MOD_COORD(R.string.y0, R.string.x0, R.string.A0, R.string.z0),
    REDIRECT_CFN(R.string.F0, R.string.E0, R.string.H0, R.string.G0),
    /**
     * The confirmed, expired and denied states all resolve to one resource, which CMD_CHQ also
     * uses as its to-confirm text.
     */
    REP_DRE(R.string.R2, R.string.P2, R.string.P2, R.string.P2),
    SOUSC_PORTEF(R.string.l2, R.string.k2, R.string.n2, R.string.m2),
    /**
     * Every state resolves to the same resource.
     */
    TDC(R.string.w2, R.string.w2, R.string.w2, R.string.w2),
    AJOUT_CPT(R.string.B, R.string.A, R.string.D, R.string.C),
    VIR_SEPA_FR(R.string.B2, R.string.A2, R.string.D2, R.string.C2),
    VIR_SEPA(R.string.L1, R.string.K1, R.string.N1, R.string.M1),
    OPS_GENERIQUE(R.string.h1, R.string.g1, R.string.j1, R.string.i1),
    SEPA_MAIL(R.string.j3, R.string.i3, R.string.l3, R.string.k3),
    ENROL_APAY(R.string.N, R.string.M, R.string.P, R.string.O)
}
