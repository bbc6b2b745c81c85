/*
 * Holds the text views of a header item whose root is a LinearLayout, with eight TextView fields.
 * bind takes an already inflated root, looks up each child by id in a fixed order and either
 * returns the binding or throws naming the first id that was not found. Because every child is a
 * TextView, the argument order between bind and the constructor is the only thing that ties each
 * view to its field.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusLimited;

  @NonNull
  public final TextView statusBlockedOrNotAuthorized;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  /**
   * The parameter order differs from the field declaration order: statusLimited,
   * statusBlockedOrNotAuthorized, description and secondText come first. All are TextView, so a
   * swapped argument compiles and silently binds the wrong view.
   */
  private CoreMandateDetailHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusLimited, @NonNull TextView statusBlockedOrNotAuthorized, @NonNull TextView description, @NonNull TextView secondText,
      @NonNull TextView descriptionText, @NonNull TextView labelText,
      @NonNull TextView statusText, @NonNull TextView detailText) {
    this.rootView = rootView;
      this.statusLimited = statusLimited;
      this.statusBlockedOrNotAuthorized = statusBlockedOrNotAuthorized;
      this.description = description;
      this.secondText = secondText;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreMandateDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The first four lookups use short ids (U, f0, A0, D0). The last four use named ids and run
      // in the reverse of the constructor's parameter order.
      id = R.id.U;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.ddSecondText;

      TextView secondText = ViewBindings.findChildViewById(rootView, id);

      if (secondText == null) {

          break missingId;

      }


      id = R.id.ddDescription;


      TextView description = ViewBindings.findChildViewById(rootView, id);


      if (description == null) {


          break missingId;


      }



      id = R.id.ddStatusBlockedOrNotAuthorized;



      TextView statusBlockedOrNotAuthorized = ViewBindings.findChildViewById(rootView, id);



      if (statusBlockedOrNotAuthorized == null) {



          break missingId;



      }




      id = R.id.ddStatusLimited;




      TextView statusLimited = ViewBindings.findChildViewById(rootView, id);




      if (statusLimited == null) {




          break missingId;




      }





      // Arguments follow the constructor's order, not the lookup order. The root cast runs only
      // after all eight views are found, so a root of another type throws ClassCastException here.
      return new CoreMandateDetailHeaderItemBinding((LinearLayout) rootView, statusLimited, statusBlockedOrNotAuthorized, description, secondText, descriptionText,
          labelText, statusText, detailText);
    }
    // Names whichever of the eight ids failed first, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
