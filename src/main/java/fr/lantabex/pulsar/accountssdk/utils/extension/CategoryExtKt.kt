/*
 * Maps categories to drawable resource ids by building names such as "ic_<displayId>" and
 * "ic_rev_<displayId>" and asking the AndroidResourceWrapper for each in turn. A null category or
 * id falls back to key 210, and a fixed drawable ends each chain.
 */
package fr.lantabex.pulsar.accountssdk.utils.extension

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper

/**
 * A null categoryId matches nothing, and a category whose parentId is null is never returned even
 * when its id matches.
 */
internal fun List<Category>.findCategoryById(categoryId: Int?): Category? =
    firstOrNull { category -> categoryId != null && category.id == categoryId && category.parentId != null }

/**
 * For displayId 42 and parentDisplayId 7, this tries ic_42, then ic_7, then R.drawable.n.
 */
internal fun Category?.getIconRes(resourceWrapper: AndroidResourceWrapper): Int =
    resourceWrapper.findDrawableId(iconName())
        ?: resourceWrapper.findDrawableId(fallbackIconName())
        ?: R.drawable.n

/**
 * Skips the category's own key: it tries only ic_rev_<parentDisplayId or 210>, then R.drawable.y.
 */
internal fun Category?.getRevIconResOnly(resourceWrapper: AndroidResourceWrapper): Int =
    resourceWrapper.findDrawableId(fallbackRevIconName()) ?: R.drawable.y

internal fun Category?.getRevIconRes(resourceWrapper: AndroidResourceWrapper): Int =
    resourceWrapper.findDrawableId(revIconName())
        ?: resourceWrapper.findDrawableId(fallbackRevIconName())
        ?: R.drawable.y

private fun Category?.iconKeyOrDefault(): Any = this?.displayId ?: 210

private fun Category?.iconName(): String = "ic_${iconKeyOrDefault()}"

private fun Category?.fallbackIconKeyOrDefault(): Any = this?.parentDisplayId ?: 210

private fun Category?.fallbackIconName(): String = "ic_${fallbackIconKeyOrDefault()}"

private fun Category?.revIconName(): String = "ic_rev_${iconKeyOrDefault()}"

private fun Category?.fallbackRevIconName(): String = "ic_rev_${fallbackIconKeyOrDefault()}"
