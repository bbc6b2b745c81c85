package fr.lantabex.pulsar.compose.ui.structure

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Paddings

internal object ComposableSingletons {
  internal object ExpandableListKt {
    val secondListLambda: @Composable () -> Unit = @Composable {
      expandableList(
          data = ExpandableData.list,
          hasError = true
      )
    }

    /**
     * Same five sample rows as secondListLambda; only hasError differs.
     */
    val firstListLambda: @Composable () -> Unit = @Composable {
      expandableList(data = ExpandableData.list, hasError = false)
    }
  }

  internal object ExpandableRowKt {
    val expandableRowLambda: @Composable () -> Unit = @Composable {
      Column() {
        // Remembered so the row keeps its open state across recompositions. It starts collapsed
        // and each click flips it.
        var expanded by remember { mutableStateOf(false) }
        val data = ExpandableData.withAction
        ExpandableRow(
            expandableRowData = data,
            isExpanded = expanded,
            onExpandAndContractClick = {
              expanded = !expanded
            }
        )
        Divider()
      }
    }
  }

  internal object UserRatingKt {
    val userRatingLambda: @Composable () -> Unit = @Composable {
      Column() {
        // Holds the latest value passed to onRatingChanged, starting at 1 until the first change.
        var rating by remember { mutableStateOf(1) }
        // The trailing positional 1 follows named arguments, so Kotlin requires it to sit in
        // UserRating's third declared parameter.
        UserRating(
            onRatingChanged = { userRating ->
              rating = userRating
            },
            modifier = Modifier.padding(Paddings.medium),
            1
        )
        Text(
            text = "rating : $rating/5"
        )
      }
    }
  }
}
