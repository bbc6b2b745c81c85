/*
 * Binds the my_requests_detail_activity layout to typed fields, including nested bindings for its
 * included error message, detail block and success message. inflate creates the view tree and
 * passes its root to bind. bind looks up each required id in order, binds each include against its
 * own view as soon as it is found, and throws on the first missing view.
 * MyRequestsBroomWagonDetailBinding.bind and MyRequestsDetailSuccessMessageBinding.bind also throw
 * on their own missing children, which stops the outer bind before later ids are searched.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class MyRequestsDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyRequestsErrorMessageBinding errorMessageBinding;

  @NonNull
  public final MyRequestsBroomWagonDetailBinding broomWagonDetailBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyRequestsDetailSuccessMessageBinding successMessageBinding;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * The constructor takes progressBar third, unlike the field order, and bind passes its arguments
   * in this order.
   */
  private MyRequestsDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull MyRequestsErrorMessageBinding errorMessageBinding,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull MyRequestsBroomWagonDetailBinding broomWagonDetailBinding,
      @NonNull RecyclerView recyclerView,
      @NonNull MyRequestsDetailSuccessMessageBinding successMessageBinding,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorMessageBinding = errorMessageBinding;
    this.progressBar = progressBar;
    this.broomWagonDetailBinding = broomWagonDetailBinding;
    this.recyclerView = recyclerView;
    this.successMessageBinding = successMessageBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRequestsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_requests_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRequestsDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id records the id about to be searched, so on a break it names the missing view; for
    // example, R.id.progress_bar if the error message include was found and bound but the progress
    // bar was not.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      View errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      // The include is bound against its own view instead of the activity root.
      MyRequestsErrorMessageBinding binding_errorMessage = MyRequestsErrorMessageBinding.bind(errorMessage);

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.broom_wagon_detail;
      View broomWagonDetail = ViewBindings.findChildViewById(rootView, id);
      if (broomWagonDetail == null) {
        break missingId;
      }
      // The nested bind searches only under broomWagonDetail, so its content_text comes from this
      // include even though the success message also has a content_text; a missing child throws
      // here before detail_recycler_view is searched.
      MyRequestsBroomWagonDetailBinding binding_broomWagonDetail = MyRequestsBroomWagonDetailBinding.bind(broomWagonDetail);

      id = R.id.detail_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.success_message;
      View successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }
      // A missing success_button, card_view, success_image, success_scroll_view or content_text
      // inside this include throws from this call, before toolbar is searched.
      MyRequestsDetailSuccessMessageBinding binding_successMessage = MyRequestsDetailSuccessMessageBinding.bind(successMessage);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded; any other root
      // type throws ClassCastException.
      return new MyRequestsDetailActivityBinding((LinearLayout) rootView, appBarLayout,
          binding_errorMessage, progressBar, binding_broomWagonDetail, recyclerView,
          binding_successMessage, toolbar);
    }
    // Converts the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
