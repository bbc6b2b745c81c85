/*
 * Pairs each legal capacity code with a string resource for its display text. When a civil status
 * record is converted, the entry is found by exact match on its code, and a code with no matching
 * entry gives a null capacity.
 */
package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

/**
 * Legal capacity
 *
 * @param code code name
 * @param textResource association resource text
 */
enum class CivilStatusLegalCapacity(val code: String, @StringRes val textResource: Int) {
    /**
     * Codes are zero-padded two-digit strings. The lookup compares strings, so "7" would not match
     * "07", and if two entries shared a code only the first would ever be returned.
     */
    MINOR_0(code = "00", textResource = R.string.D),
    MINOR_1(code = "01", textResource = R.string.E),
    MINOR_2(code = "02", textResource = R.string.F),
    MINOR_3(code =  "03", textResource = R.string.G),
    MINOR_4(code =  "04", textResource = R.string.H),
    MINOR_5(code =  "05", textResource = R.string.I),
    MINOR_6(code =  "06", textResource = R.string.J),
    /**
     * The MINOR and MAJOR prefixes split the entries at "07", but the lookup reads only the code
     * and never the entry name.
     */
    MAJOR_7(code =  "07", textResource = R.string.s),
    MAJOR_8(code =  "08", textResource = R.string.t),
    MAJOR_9(code =  "09", textResource = R.string.u),
    MAJOR_10(code = "10", textResource = R.string.h),
    MAJOR_11(code = "11", textResource = R.string.i),
    MAJOR_12(code = "12", textResource = R.string.j),
    MAJOR_13(code = "13", textResource = R.string.k),
    MAJOR_14(code = "14", textResource = R.string.l),
    MAJOR_15(code = "15", textResource = R.string.m),
    MAJOR_16(code = "16", textResource = R.string.n),
    MAJOR_17(code = "17", textResource = R.string.o),
    MAJOR_18(code = "18", textResource = R.string.p),
    MAJOR_19(code = "19", textResource = R.string.q),
    MAJOR_20(code = "20", textResource = R.string.r),
}
