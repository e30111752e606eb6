/*
 * Binds a LinearLayout dialog layout to two text views, exposed as final fields. Both inflate
 * methods delegate to bind, which either finds each view or throws, so a returned binding always
 * has both fields set.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditMediaInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tvDetails;

  /**
   * Called only from bind with views already confirmed non-null.
   */
  private AuditMediaInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditMediaInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent-derived layout params, since the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditMediaInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; addView below does that only when requested, and throws on a
    // null parent.
    View root = inflater.inflate(R.layout.audit_media_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditMediaInfoDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup; if confirm_button resolves but tv_details does not, the
    // exception names tv_details.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AuditMediaInfoDialogBinding((LinearLayout) rootView, confirmButton, tvDetails);
    }
    // The resource name of the failing id is looked up only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
