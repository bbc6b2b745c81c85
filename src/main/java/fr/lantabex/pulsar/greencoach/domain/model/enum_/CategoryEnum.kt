/*
 * Groups numeric category ids under named categories; isEnergy tests whether a list is exactly
 * ENERGY's list.
 */
package fr.lantabex.pulsar.greencoach.domain.model.enum_

enum class CategoryEnum(val categoryIds: ArrayList<Int>) {
    ENERGY(
        arrayListOf(328)
    ),
    TRANSPORT(
        arrayListOf(32,33,34,36,37,115,265,288,339,340,833)
    );

    companion object {
        fun isEnergy(categoryIds: ArrayList<Int>): Boolean {
            // List equality checks both elements and order, so [328] matches but [328, 32] does
            // not.
            return ENERGY.categoryIds == categoryIds
        }
    }
}
