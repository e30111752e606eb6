/*
 * Binds a NestedScrollView layout to five text views and holds them as final fields. A caller
 * inflates or binds once, then wires behaviour onto the fields directly. bind checks the views in
 * declaration order and throws at the first missing one, so no field is ever null.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

/**
 * Instances are immutable: all six references are final and set in the private constructor.
 */
public final class FragmentHomeMyAuditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView aboutUsLayout;

  @NonNull
  public final TextView goICP;

  @NonNull
  public final TextView helpAndFeedbackLayout;

  @NonNull
  public final TextView privacyPolicyLayout;

  @NonNull
  public final TextView userServiceAgreementLayout;

  /**
   * bind is the only caller and passes five views it has already null-checked.
   */
  private FragmentHomeMyAuditBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutUsLayout, @NonNull TextView goICP,
      @NonNull TextView helpAndFeedbackLayout, @NonNull TextView privacyPolicyLayout,
      @NonNull TextView userServiceAgreementLayout) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.goICP = goICP;
    this.helpAndFeedbackLayout = helpAndFeedbackLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.userServiceAgreementLayout = userServiceAgreementLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: detached, and with no parent the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; parent still supplies layout params.
    // Attachment happens by hand below.
    View root = inflater.inflate(R.layout.fragment_home_my_audit, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyAuditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block jumps to the error path on the first null. Example: if about_us_layout and
    // goICP resolve but help_and_feedback_layout does not, id holds R.id.help_and_feedback_layout
    // and the two later views are never searched.
    missingId: {
      id = R.id.about_us_layout;
      TextView aboutUsLayout = rootView.findViewById(id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.goICP;
      TextView goICP = rootView.findViewById(id);
      if (goICP == null) {
        break missingId;
      }

      id = R.id.help_and_feedback_layout;
      TextView helpAndFeedbackLayout = rootView.findViewById(id);
      if (helpAndFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      TextView privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.user_service_agreement_layout;
      TextView userServiceAgreementLayout = rootView.findViewById(id);
      if (userServiceAgreementLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentHomeMyAuditBinding((NestedScrollView) rootView, aboutUsLayout, goICP,
          helpAndFeedbackLayout, privacyPolicyLayout, userServiceAgreementLayout);
    }
    // getResourceName yields the package:type/entry form, so the message ends in the missing id's
    // entry name, such as "id/help_and_feedback_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
