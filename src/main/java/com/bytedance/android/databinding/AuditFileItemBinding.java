/*
 * Binds a LinearLayout row layout to its five child views, three text views and two image views.
 * Because the row can be inflated under a list container and then bound, each row pays for the
 * lookups once and later reads the fields directly. bind throws instead of returning a partial
 * binding when any view is missing.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private AuditFileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFileType,
      @NonNull ImageView ivOption, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivFileType = ivFileType;
    this.ivOption = ivOption;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root without parent layout params; prefer the three-argument form when the row's
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachment is done below only on
    // request. This lets a list adapter pass its container for layout params while leaving
    // attachment to the list.
    View root = inflater.inflate(R.layout.audit_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, and the first one to return null stops the
    // search. id then identifies that view for the exception message.
    missingId: {
      id = R.id.iv_file_type;
      ImageView ivFileType = rootView.findViewById(id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException rather
      // than the missing-view exception.
      return new AuditFileItemBinding((LinearLayout) rootView, ivFileType, ivOption, tvDate, tvName,
          tvSize);
    }
    // Runs only when a lookup returned null; it converts the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
