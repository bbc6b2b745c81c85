/*
 * Defines eleven fixed text styles, each setting only a font size in sp and a weight, and exposes
 * them as composable extension properties on Typography. Five of them can also be reached under
 * get-prefixed names, as receiver calls, plain calls and properties. A preview draws one sample
 * line for every style, in decreasing size.
 */
package fr.lantabex.pulsar.compose.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fr.lantabex.pulsar.compose.ui.Container

/**
 * Each style is built once at file level, so every read returns the same instance, and every field
 * other than size and weight is left unspecified.
 */
private val titleXlRegularStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal)

private val titleLMediumStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium)

private val titleMRegularStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)

private val titleMMediumStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)

private val bodyMMediumStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

private val bodyMRegularStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)

/**
 * This uses the same 16 sp as the two styles above; only the weight differs.
 */
private val bodyMBoldStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)

private val bodyXsRegularStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)

private val bodyXsMediumStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)

private val bodyXxsRegularStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal)

private val bodyXsBoldStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)

/**
 * The Typography receiver is never read, so a theme's typography cannot change the result, and the
 * composable marker only limits where the getter can be called.
 */
val Typography.titleXlRegular @Composable get() = titleXlRegularStyle

val Typography.titleLMedium @Composable get() = titleLMediumStyle

val Typography.titleMRegular @Composable get() = titleMRegularStyle

val Typography.titleMMedium @Composable get() = titleMMediumStyle

val Typography.bodyMMedium @Composable get() = bodyMMediumStyle

val Typography.bodyMRegular @Composable get() = bodyMRegularStyle

val Typography.bodyMBold @Composable get() = bodyMBoldStyle

val Typography.bodyXsRegular @Composable get() = bodyXsRegularStyle

val Typography.bodyXsMedium @Composable get() = bodyXsMediumStyle

val Typography.bodyXxsRegular @Composable get() = bodyXxsRegularStyle

val Typography.bodyXsBold @Composable get() = bodyXsBoldStyle

// Getter forms the callers use for the styles above.
@Composable
@JvmName("callTitleMMedium")
fun Typography.getTitleMMedium(): TextStyle = titleMMedium

/**
 * The receiver form is renamed callTitleMMedium and this one getTitleMMediumOf because the
 * titleMMedium getter already compiles to a JVM method getTitleMMedium that takes a Typography,
 * and both functions would compile to that same name.
 */
@Composable
@JvmName("getTitleMMediumOf")
fun getTitleMMedium(typography: Typography): TextStyle = typography.titleMMedium

/**
 * Its own JVM getter is getGetTitleMMedium, so no rename is needed.
 */
val Typography.getTitleMMedium: TextStyle @Composable get() = titleMMedium

@Composable
@JvmName("callTitleLMedium")
fun Typography.getTitleLMedium(): TextStyle = titleLMedium

@Composable
@JvmName("getTitleLMediumOf")
fun getTitleLMedium(typography: Typography): TextStyle = typography.titleLMedium

val Typography.getTitleLMedium: TextStyle @Composable get() = titleLMedium

@Composable
@JvmName("callBodyMRegular")
fun Typography.getBodyMRegular(): TextStyle = bodyMRegular

@Composable
@JvmName("getBodyMRegularOf")
fun getBodyMRegular(typography: Typography): TextStyle = typography.bodyMRegular

val Typography.getBodyMRegular: TextStyle @Composable get() = bodyMRegular

@Composable
@JvmName("callBodyXsRegular")
fun Typography.getBodyXsRegular(): TextStyle = bodyXsRegular

@Composable
@JvmName("getBodyXsRegularOf")
fun getBodyXsRegular(typography: Typography): TextStyle = typography.bodyXsRegular

val Typography.getBodyXsRegular: TextStyle @Composable get() = bodyXsRegular

@Composable
@JvmName("callBodyMBold")
fun Typography.getBodyMBold(): TextStyle = bodyMBold

@Composable
@JvmName("getBodyMBoldOf")
fun getBodyMBold(typography: Typography): TextStyle = typography.bodyMBold

/**
 * This is the last getter form; the other six styles, such as bodyXsBold and bodyXxsRegular, have
 * only the extension property.
 */
val Typography.getBodyMBold: TextStyle @Composable get() = bodyMBold

/**
 * This is drawn by the IDE preview, and each line shows its style under that style's dotted name.
 */
@Preview
@Composable
fun TypographyPreview() {
  // Container comes from the app's ui package, and Column stacks the samples from top to bottom.
  Container {
    Column {
      // The lines run by decreasing size, 28, 24, 20, 16, 12 and then 10 sp, with the weight
      // varying within each size.
      Text(
          text = "Title.Xl.Regular",
          style = MaterialTheme.typography.titleXlRegular,
      )
      Text(
          text = "Title.L.Medium",
          style = MaterialTheme.typography.titleLMedium,
      )
      Text(
          text = "Title.M.Medium",
          style = MaterialTheme.typography.titleMMedium,
      )
      Text(
          text = "Title.M.Regular",
          style = MaterialTheme.typography.titleMRegular,
      )
      Text(
          text = "Body.M.Bold",
          style = MaterialTheme.typography.bodyMBold,
      )
      Text(
          text = "Body.M.Medium",
          style = MaterialTheme.typography.bodyMMedium,
      )
      Text(
          text = "Body.M.Regular",
          style = MaterialTheme.typography.bodyMRegular,
      )
      // The 12 sp lines run Regular, Medium, Bold, which is the reverse of the 16 sp lines.
      Text(
          text = "Body.Xs.Regular",
          style = MaterialTheme.typography.bodyXsRegular,
      )
      Text(
          text = "Body.Xs.Medium",
          style = MaterialTheme.typography.bodyXsMedium,
      )
      Text(
          text = "Body.Xs.Bold",
          style = MaterialTheme.typography.bodyXsBold,
      )
      // This is the smallest style, at 10 sp, so it is drawn last.
      Text(
          text = "Body.Xxs.Regular",
          style = MaterialTheme.typography.bodyXxsRegular,
      )
    }
  }
}
