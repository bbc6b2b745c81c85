package fr.lantabex.pulsar.ui.widget.country

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CountryEnumTest {

    @Test
    fun fromCodeIgnoresCaseAndFallsBackToFrance() {
        assertEquals(CountryEnum.BELGIQUE, CountryEnum.fromCode("BE"))
        assertEquals(CountryEnum.BELGIQUE, CountryEnum.fromCode("be"))
        assertEquals(CountryEnum.FRANCE, CountryEnum.fromCode("zz"))
        assertEquals(CountryEnum.FRANCE, CountryEnum.fromCode(null))
    }

    @Test
    fun dialCodeAndFlagAreFormatted() {
        assertEquals("+33", CountryEnum.formatDialCode(CountryEnum.FRANCE.dialCode))
        assertEquals("FR", CountryEnum.FRANCE.code)
        assertEquals("\uD83C\uDDEB\uD83C\uDDF7", CountryEnum.FRANCE.flag)
    }

    @Test
    fun countriesAreSortedByName() {
        val names = CountryEnum.countries().map { it.countryName }
        assertEquals(names.sorted(), names)
        assertTrue(names.size == CountryEnum.entries.size)
    }
}
