/*
 * Fixed catalogue of twenty convertor entries. Each entry ties a string resource for its title, a
 * drawable for its pictogram and a single Double factor named consumption. The entries are only
 * data, since nothing here computes with them. Declaration order sets their ordinal and the order
 * of values().
 */
package fr.lantabex.pulsar.greencoach.domain.model.enum_

import fr.lantabex.pulsar.greencoach.R

/**
 * title and pictoResource are Android resource ids (R.string and R.drawable) held as plain Int, so
 * the compiler won't stop them being swapped. consumption carries no unit in this enum, so any
 * unit lives with the code that reads it.
 */
enum class ConvertorCards(val title: Int, val pictoResource: Int,
                          val consumption: Double
) {
    /**
     * The first three entries have factors in the hundreds to thousands, for example 3014.56 for
     * HEAT_GAS and 3991.68 for HEAT_FUEL, far above the fractional values further down.
     */
    HEAT_GAS(
            title = R.string.convertor_heat_gas,
            pictoResource = R.drawable.ic_convertor_heat_gas,
            consumption = 3014.56
    ),
    HEAT_FUEL(
            title = R.string.convertor_heat_fuel,
            pictoResource = R.drawable.ic_convertor_heat_fuel,
            consumption = 3991.68
    ),
    HEAT_ELECTRIC(
            title = R.string.convertor_heat_electric,
            pictoResource = R.drawable.ic_convertor_heat_electric,
            consumption = 482.512
    ),
    /**
     * From BUS through PLANE the factors are all below one, down to 0.00173 for TRAIN.
     */
    BUS(
            title = R.string.convertor_bus,
            pictoResource = R.drawable.ic_convertor_bus,
            consumption = 0.103
    ),
    THERMIC_CAR(
            title = R.string.convertor_thermic_car,
            pictoResource = R.drawable.ic_convertor_thermic_car,
            consumption = 0.193
    ),
    ELECTRIC_CAR(
            title = R.string.convertor_electric_car,
            pictoResource = R.drawable.ic_convertor_electric_car,
            consumption = 0.0198
    ),
    TRAIN(
            title = R.string.convertor_train,
            pictoResource = R.drawable.ic_convertor_train,
            consumption = 0.00173
    ),

    PLANE(
            title = R.string.convertor_plane,
            pictoResource = R.drawable.ic_convertor_plane,
            consumption = 0.126
    ),
    /**
     * COMPUTER, PRINTER, PC and SMARTPHONE return to factors above twenty, from 26.239 up to
     * 169.09.
     */
    COMPUTER(
            title = R.string.convertor_computer,
            pictoResource = R.drawable.ic_convertor_computer,
            consumption = 169.09
    ),
    PRINTER(
            title = R.string.convertor_printer,
            pictoResource = R.drawable.ic_convertor_printer,
            consumption = 72.12
    ),
    PC(
            title = R.string.convertor_pc,
            pictoResource = R.drawable.ic_convertor_pc,
            consumption = 134.7
    ),
    SMARTPHONE(
            title = R.string.convertor_smartphone,
            pictoResource = R.drawable.ic_convertor_smartphone,
            consumption = 26.239
    ),
    /**
     * TAP_WATER has the smallest factor, 0.000132, about 30 million times smaller than HEAT_FUEL's
     * 3991.68. Rounding it to two decimals would display 0.00.
     */
    TAP_WATER(
            title = R.string.convertor_tap_water,
            pictoResource = R.drawable.ic_convertor_tap_water,
            consumption =  0.000132
    ),
    BOTTLE_WATER(
            title = R.string.convertor_bottle_water,
            pictoResource = R.drawable.ic_convertor_bottle_water,
            consumption = 0.453
    ),
    BEEF_MEAL(
            title = R.string.convertor_beef_meal,
            pictoResource = R.drawable.ic_convertor_beef_meal,
            consumption = 7.26
    ),
    CHICKEN_MEAL(
            title = R.string.convertor_chicken_meal,
            pictoResource = R.drawable.ic_convertor_chicken_meal,
            consumption = 1.58
    ),
    /**
     * FAT_FISH_MEAL and FISH_MEAL share the ic_convertor_fish drawable, so only their title
     * strings and factors (1.11 against 1.98) tell them apart.
     */
    FAT_FISH_MEAL(
            title = R.string.convertor_fat_fish_meal,
            pictoResource = R.drawable.ic_convertor_fish,
            consumption = 1.11
    ),
    FISH_MEAL(
            title = R.string.convertor_fish_meal,
            pictoResource = R.drawable.ic_convertor_fish,
            consumption = 1.98
    ),
    VEGETARIAN_MEAL(
            title = R.string.convertor_vegetarian_meal,
            pictoResource = R.drawable.ic_convertor_vegetarian_meal,
            consumption = 0.51
    ),
    /**
     * Declared last, so VEGAN_MEAL has ordinal 19. Appending entries keeps existing ordinals,
     * while inserting them shifts every entry after the insertion point.
     */
    VEGAN_MEAL(
            title = R.string.convertor_vegan_meal,
            pictoResource = R.drawable.ic_convertor_vegan_meal,
            consumption = 0.39
    )
}
