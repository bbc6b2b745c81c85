/*
 * Holds ready-made composable lambdas, grouped in nested objects by the component they show, that
 * render ExpandableList, ExpandableRow and UserRating with sample data from ExpandableData. Each
 * interactive lambda keeps its own remembered state inside the Column it draws, so that state
 * lasts only as long as that part of the composition.
 */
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
  internal object ExpandableListLambdas {
    /**
     * Passes true for canHaveMoreThanOneExpandedItem, the one argument that sets it apart from
     * firstListLambda.
     */
    val secondListLambda: @Composable () -> Unit = @Composable {
      ExpandableList(
          items = ExpandableData.list,
          canHaveMoreThanOneExpandedItem = true
      )
    }

    /**
     * Same five sample rows as secondListLambda; only canHaveMoreThanOneExpandedItem differs.
     */
    val firstListLambda: @Composable () -> Unit = @Composable {
      ExpandableList(items = ExpandableData.list, canHaveMoreThanOneExpandedItem = false)
    }
  }

  internal object ExpandableRowLambdas {
    val expandableRowLambda: @Composable () -> Unit = @Composable {
      Column() {
        // Remembered so the toggle survives recomposition. It starts collapsed, and each click
        // flips it, so two clicks bring it back to false.
        var expanded by remember { mutableStateOf(false) }
        val data = ExpandableData.withAction
        ExpandableRow(
            data = data,
            isExpanded = expanded,
            onClick = {
              expanded = !expanded
            }
        )
        Divider()
      }
    }
  }

  internal object UserRatingLambdas {
    val userRatingLambda: @Composable () -> Unit = @Composable {
      Column() {
        // Holds the latest value passed to onRateClick, starting at 1 until the first change.
        var rating by remember { mutableStateOf(1) }
        UserRating(
            onRateClick = { userRating ->
              rating = userRating
            },
            modifier = Modifier.padding(Paddings.medium),
            currentRating = 1
        )
        // Reads rating, so each onRateClick update recomposes this text. For example, a tap
        // reporting 4 shows "rating : 4/5".
        Text(
            text = "rating : $rating/5"
        )
      }
    }
  }
}
