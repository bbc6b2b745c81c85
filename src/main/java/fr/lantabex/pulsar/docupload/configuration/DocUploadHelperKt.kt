/*
 * Gives the docupload flow short navigation helpers. Fragment helpers call add or replace on a
 * FragmentNavigator, and the animated ones share one set of four animation resources. Activity
 * helpers pack data into intent extras and start the target as a modal, with the result returning
 * through a launcher the caller supplies. The extra keys are literal strings, so whatever reads
 * them must use exactly the same text.
 */
package fr.lantabex.pulsar.docupload.configuration

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.docupload.ui.DocUploadActivity
import fr.lantabex.pulsar.docupload.ui.DocUploadData
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.docupload.ui.toDocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.previsualization.PreVisualizationDocumentActivity
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator

/**
 * Adds the fragment without animation; nothing goes on the back stack unless addBackStack is true.
 */
fun FragmentNavigator.openFragment(fragment: Fragment, addBackStack: Boolean = false) {
    add(fragment, addBackStack = addBackStack)
}

/**
 * Uses the same four animation resources as replaceFragmentWithAnimation, so changing one set
 * without the other makes add and replace transitions differ.
 */
fun FragmentNavigator.openFragmentWithAnimation(fragment: Fragment, addBackStack: Boolean = false) {
    add(
        fragment,
        FragmentAnimationTransaction(R.anim.d, R.anim.f, R.anim.c, R.anim.g),
        addBackStack = addBackStack
    )
}

/**
 * Sends currentItemIndex with the full document list so the preview can open on that position,
 * e.g. 2 for the third image.
 */
fun Activity.openPreVisualization(
    documents: List<ImageDocument>,
    currentItemIndex: Int,
    resultLauncher: ActivityResultLauncher<Intent>,
) {
    val intent = Intent(this, PreVisualizationDocumentActivity::class.java)

    intent.apply {
        putExtra("PRE_VISUALIZE_SELECT_INDEX", currentItemIndex)
        // putParcelableArrayListExtra only accepts an ArrayList, hence the copy of documents.
        putParcelableArrayListExtra("PRE_VISUALIZE_IMAGE", ArrayList(documents))
    }

    // The result comes back through resultLauncher; CLEAR_TOP closes activities above an existing
    // instance in the task.
    startModalForResult(
        intent,
        resultLauncher,
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        null
    )
}

/**
 * Unlike the open helpers, addBackStack has no default here, so every caller must decide whether
 * Back returns to the replaced fragment.
 */
fun FragmentNavigator.replaceFragmentWithAnimation(fragment: Fragment, addBackStack: Boolean) {
    replace(
        fragment,
        FragmentAnimationTransaction(R.anim.d, R.anim.f, R.anim.c, R.anim.g),
        addBackStack = addBackStack
    )
}

fun Activity.openDocUpload(
    data: DocUploadData,
    launcher: ActivityResultLauncher<Intent>,
) {
    val intent = Intent(this, DocUploadActivity::class.java)
    intent.putExtra("DATA", data.toDocUploadDataInternal())
    // Launched the same way as openPreVisualization, with CLEAR_TOP and a null last argument, so
    // both screens behave alike in the task.
    startModalForResult(
        intent,
        launcher,
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        null
    )
}
