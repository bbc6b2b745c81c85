package fr.lantabex.pulsar.compose.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.ui.Containers

val Typography.TitleXlRegular @Composable get() = d()

val Typography.TitleLMedium @Composable get() = e()

val Typography.TitleMRegular @Composable get() = g()

val Typography.TitleMMedium @Composable get() = f()

val Typography.BodyMMedium @Composable get() = i()

val Typography.BodyMRegular @Composable get() = a()

val Typography.BodyMBold @Composable get() = h()

val Typography.BodyXsRegular @Composable get() = n()

val Typography.BodyXsMedium @Composable get() = o()

val Typography.BodyXxsRegular @Composable get() = b()

val Typography.BodyXsBold @Composable get() = m()

@Preview
@Composable
fun TypographyPreview() {
  Containers {
    Column {
      Text(
          text = "Title.Xl.Regular",
          style = MaterialTheme.typography.TitleXlRegular,
      )
      Text(
          text = "Title.L.Medium",
          style = MaterialTheme.typography.TitleLMedium,
      )
      Text(
          text = "Title.M.Medium",
          style = MaterialTheme.typography.TitleMMedium,
      )
      Text(
          text = "Title.M.Regular",
          style = MaterialTheme.typography.TitleMRegular,
      )
      Text(
          text = "Body.M.Bold",
          style = MaterialTheme.typography.BodyMBold,
      )
      Text(
          text = "Body.M.Medium",
          style = MaterialTheme.typography.BodyMMedium,
      )
      Text(
          text = "Body.M.Regular",
      )
      Text(
          text = "Body.Xs.Regular",
          style = MaterialTheme.typography.BodyXsRegular,
      )
      Text(
          text = "Body.Xs.Medium",
          style = MaterialTheme.typography.BodyXsMedium,
      )
      Text(
          text = "Body.Xs.Bold",
          style = MaterialTheme.typography.BodyXsBold,
      )
      Text(
          text = "Body.Xxs.Regular",
          style = MaterialTheme.typography.BodyXxsRegular,
      )
    }
  }
}
