/*
 * Exposes eight TextViews from a ConstraintLayout-rooted row as non-null public fields, built only
 * through the static bind method. bind looks the views up by id one at a time and passes them to
 * the private constructor when all are found. Otherwise it throws with the name of the first id
 * that failed.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateOperationsRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView arranged;

    @NonNull
    public final TextView statusCanceled;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView completed;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView rejected;

    /**
     * statusCanceled comes first here, though bind looks it up last. bind's call must keep this
     * positional order: every argument after rootView is a TextView, so a swap would still
     * compile.
     */
    private CoreMandateOperationsRowBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView statusCanceled, @NonNull TextView thirdText, @NonNull TextView secondText, @NonNull TextView firstText,
            @NonNull TextView arranged,
            @NonNull TextView completed,
            @NonNull TextView dateText,
            @NonNull TextView rejected) {
        this.rootView = rootView;
        this.statusCanceled = statusCanceled;
        this.thirdText = thirdText;
        this.secondText = secondText;
        this.firstText = firstText;
        this.arranged = arranged;
        this.completed = completed;
        this.dateText = dateText;
        this.rejected = rejected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreMandateOperationsRowBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labelled block can report
        // which view was missing.
        int id;
        missingId:
        {
            // Lookups run from R.id.f to R.id.ddStatusCanceled. The first one that returns null
            // decides the reported id, and later ones are not tried.
            id = R.id.f;
            TextView arranged = ViewBindings.findChildViewById(rootView, id);
            if (arranged == null) {
                break missingId;
            }

            id = R.id.c0;
            TextView completed = ViewBindings.findChildViewById(rootView, id);
            if (completed == null) {
                break missingId;
            }

            id = R.id.f0;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.B0;
            TextView rejected = ViewBindings.findChildViewById(rootView, id);
            if (rejected == null) {
                break missingId;
            }

            id = R.id.ddFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.ddSecondText;

            TextView secondText = ViewBindings.findChildViewById(rootView, id);

            if (secondText == null) {

                break missingId;

            }


            id = R.id.ddThirdText;


            TextView thirdText = ViewBindings.findChildViewById(rootView, id);


            if (thirdText == null) {


                break missingId;


            }



            id = R.id.ddStatusCanceled;



            TextView statusCanceled = ViewBindings.findChildViewById(rootView, id);



            if (statusCanceled == null) {



                break missingId;



            }




            // The ConstraintLayout cast is the only check on the root's own type, and it happens
            // after all eight child lookups.
            return new CoreMandateOperationsRowBinding((ConstraintLayout) rootView, statusCanceled, thirdText, secondText, firstText, arranged,
                    completed, dateText, rejected);
        }
        // The message is the resource name of the missing id, for example the entry for R.id.B0
        // when rejected was not found. getResourceName throws Resources.NotFoundException if the
        // id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
