/*
 * Creates or binds a layout with a ConstraintLayout root and twenty-two required children, among
 * them an app bar, a toolbar, several progress bars, error and no-connection views, two
 * RecyclerViews and a set of business_partner views. Both inflate overloads inflate the layout and
 * pass the root to bind, the single place where children are looked up. bind checks the first
 * twelve through a nested chain and the last ten through stand-alone null checks. In both parts,
 * the first absent view ends binding with a NullPointerException that names its id, and no binding
 * is returned.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class OtherAppsAndServicesMainActivityBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView noConnectionTypeLayout;

  @NonNull
  public final TextView noConnectionTypeTitleTextView;

  @NonNull
  public final TextView noConnectionTypeDescriptionTextView;

  @NonNull
  public final ImageView errorLogoImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final MaterialButton fullscreenErrorRetryButton;

  /**
   * Looked up under R.id.S0, while the separate loader field below uses R.id.loader. Both are
   * ContentLoadingProgressBar, so bind checks only that each id is present with that type, not
   * which one is which.
   */
  @NonNull
  public final ContentLoadingProgressBar mainListProgressBar;

  @NonNull
  public final TextView mainListTextView;

  @NonNull
  public final RecyclerView mainListRecyclerView;

  /**
   * Found under R.id.j2; the later toaster field is a second ToasterLoadingProgressBar, found
   * under R.id.toaster.
   */
  @NonNull
  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ImageView businessPartnerImage;

  @NonNull
  public final TextView businessPartnerHomePage;

  @NonNull
  public final TextView businessPartnerHomeTitle;

  @NonNull
  public final MaterialCardView businessPartnerDock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView businessPartneraccessGranted;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout noConsent;

  /**
   * Assigns the fields in a different order from the parameter list. The order has no effect,
   * because every final field is set exactly once and nothing reads them before the constructor
   * returns.
   */
  private OtherAppsAndServicesMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView noConnectionTypeLayout,
      @NonNull TextView noConnectionTypeTitleTextView,
      @NonNull TextView noConnectionTypeDescriptionTextView, @NonNull ImageView errorLogoImageView,
      @NonNull TextView errorTextView, @NonNull MaterialButton fullscreenErrorRetryButton,
      @NonNull ContentLoadingProgressBar mainListProgressBar, @NonNull TextView mainListTextView,
      @NonNull RecyclerView mainListRecyclerView,
      @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar,
      @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar loader, @NonNull ImageView businessPartnerImage, @NonNull TextView businessPartnerHomePage, @NonNull TextView businessPartnerHomeTitle, @NonNull MaterialCardView businessPartnerDock, @NonNull RecyclerView recyclerView, @NonNull TextView businessPartneraccessGranted, @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialButton button, @NonNull LinearLayout noConsent) {
    this.loader = loader;
    this.businessPartnerImage = businessPartnerImage;
    this.businessPartnerHomePage = businessPartnerHomePage;
    this.businessPartnerHomeTitle = businessPartnerHomeTitle;
    this.businessPartnerDock = businessPartnerDock;
    this.recyclerView = recyclerView;
    this.businessPartneraccessGranted = businessPartneraccessGranted;
    this.toaster = toaster;
    this.button = button;
    this.noConsent = noConsent;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.noConnectionTypeLayout = noConnectionTypeLayout;
    this.noConnectionTypeTitleTextView = noConnectionTypeTitleTextView;
    this.noConnectionTypeDescriptionTextView = noConnectionTypeDescriptionTextView;
    this.errorLogoImageView = errorLogoImageView;
    this.errorTextView = errorTextView;
    this.fullscreenErrorRetryButton = fullscreenErrorRetryButton;
    this.mainListProgressBar = mainListProgressBar;
    this.mainListTextView = mainListTextView;
    this.mainListRecyclerView = mainListRecyclerView;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static OtherAppsAndServicesMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, then binds the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppsAndServicesMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent, when given, only shapes the root's layout
    // params, and the addView below does the attaching. A true attachToParent with a null parent
    // throws NullPointerException at addView, after the tree has been inflated but before bind
    // runs.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherAppsAndServicesMainActivityBinding bind(@NonNull View rootView) {
    // id holds the id being searched. It is overwritten before every lookup, so any failure
    // message names the lookup that failed rather than an earlier one.
    int id;
    id = R.id.f;
    // findChildViewById searches only beneath rootView and returns null for no match. A found view
    // of another type than the declared one throws ClassCastException at this assignment instead.
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout != null) {
      id = R.id.t;
      MaterialCardView noConnectionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTypeLayout != null) {
        id = R.id.u;
        TextView noConnectionTypeTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (noConnectionTypeTitleTextView != null) {
          id = R.id.v;
          TextView noConnectionTypeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
          if (noConnectionTypeDescriptionTextView != null) {
            id = R.id.w;
            ImageView errorLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorLogoImageView != null) {
              id = R.id.x;
              TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
              if (errorTextView != null) {
                id = R.id.f0;
                MaterialButton fullscreenErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
                if (fullscreenErrorRetryButton != null) {
                  id = R.id.S0;
                  ContentLoadingProgressBar mainListProgressBar = ViewBindings.findChildViewById(rootView, id);
                  if (mainListProgressBar != null) {
                    id = R.id.j1;
                    TextView mainListTextView = ViewBindings.findChildViewById(rootView, id);
                    if (mainListTextView != null) {
                      // The constants J1, S0, j2 and k2 are also searched by other bindings in
                      // this package. They do not clash, since each lookup searches only the tree
                      // under the root it was given.
                      id = R.id.J1;
                      RecyclerView mainListRecyclerView = ViewBindings.findChildViewById(rootView, id);
                      if (mainListRecyclerView != null) {
                        id = R.id.j2;
                        ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
                        if (toasterLoadingProgressBar != null) {
                          id = R.id.k2;
                          MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                          if (toolbar != null) {
                            // After the twelve nested checks, each of the remaining ten lookups
                            // throws at once on null. The shared throw at the end of bind is
                            // therefore reached only by a failure among the first twelve.
                            id = R.id.loader;
                            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                            if (loader == null) {
                              // The message is built inline with the same text as the shared throw
                              // at the end of bind, so callers see one format wherever the absent
                              // view sits in the order.
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.business_partner_image;
                            ImageView businessPartnerImage = ViewBindings.findChildViewById(rootView, id);
                            if (businessPartnerImage == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.business_partner_home_page;
                            TextView businessPartnerHomePage = ViewBindings.findChildViewById(rootView, id);
                            if (businessPartnerHomePage == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.business_partner_home_title;
                            TextView businessPartnerHomeTitle = ViewBindings.findChildViewById(rootView, id);
                            if (businessPartnerHomeTitle == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.business_partner_dock;
                            MaterialCardView businessPartnerDock = ViewBindings.findChildViewById(rootView, id);
                            if (businessPartnerDock == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.business_partneraccess_granted;
                            TextView businessPartneraccessGranted = ViewBindings.findChildViewById(rootView, id);
                            if (businessPartneraccessGranted == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.toaster;
                            ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
                            if (toaster == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.button;
                            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
                            if (button == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.no_consent;
                            LinearLayout noConsent = ViewBindings.findChildViewById(rootView, id);
                            if (noConsent == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            // The root cast is unchecked and happens only after all twenty-two
                            // lookups succeed; a root that is not a ConstraintLayout fails here
                            // with ClassCastException.
                            return new OtherAppsAndServicesMainActivityBinding((ConstraintLayout) rootView,
                                appBarLayout, noConnectionTypeLayout, noConnectionTypeTitleTextView,
                                noConnectionTypeDescriptionTextView, errorLogoImageView, errorTextView,
                                fullscreenErrorRetryButton, mainListProgressBar, mainListTextView,
                                mainListRecyclerView, toasterLoadingProgressBar, toolbar, loader, businessPartnerImage, businessPartnerHomePage, businessPartnerHomeTitle, businessPartnerDock, recyclerView, businessPartneraccessGranted, toaster, button, noConsent);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if R.id.x is absent, the chain stops after six lookups with id equal to R.id.x.
    // R.id.f0 and everything after it, including the ten later lookups, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
