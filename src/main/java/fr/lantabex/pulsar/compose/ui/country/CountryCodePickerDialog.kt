/*
 * Shows a modal dialog that lists the given countries as clickable rows, each showing a flag or
 * the country name followed by its dial code. Tapping a row reports that country through
 * onSelection and then calls dismiss, while any other dismiss request only calls dismiss.
 */
package fr.lantabex.pulsar.compose.ui.country

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

/**
 * Rows follow the order of countries, so an empty list gives an empty dialog, and flag picks the
 * label style for every row at once.
 */
@Composable
fun CountryCodePickerDialog(
    countries: List<CountryEnum>,
    flag: Boolean,
    onSelection: (CountryEnum) -> Unit,
    dismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = dismiss,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Padding comes before background, so the rounded surface is inset by
            // Paddings.spacing16 from the full width instead of reaching the edges.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16)
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(Paddings.spacing24)
                    )
            ) {
                // Each country becomes its own lazy item, so rows are composed only as they scroll
                // into view.
                countries.forEach { country ->
                    item {
                        // Shows the flag when requested, otherwise the country name
                        val text = if (flag) {
                            "${CountryEnum.toFlag(country.isoCode)} ${country.dialCode}"
                        } else {
                            "${country.countryName} ${country.dialCode}"
                        }
                        Text(
                            text = text,
                            modifier = Modifier
                                .clickable {
                                    // onSelection runs before dismiss, so the caller has the
                                    // choice before the close request, and the dialog closes only
                                    // when the caller's dismiss takes it out of composition.
                                    onSelection(country)
                                    dismiss()
                                }
                                .fillMaxWidth()
                                .padding(
                                    horizontal = Paddings.spacing16,
                                    vertical = Paddings.spacing8
                                ),
                            color = MaterialTheme.colorScheme.textRegular
                        )
                    }
                }
            }
        }
    }
}
