/*
 * Lets the file-selection list fill one row through typed fields for its check box, type icon and
 * three text views. inflate creates audit_file_selection_item and hands it to bind. bind resolves
 * the five views by id in a set order and either returns a complete binding or throws, naming the
 * first missing id.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

/**
 * Binding for one selectable file row: type icon, name, date or duration, size and check box.
 */
public final class AuditFileSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private AuditFileSelectionItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView ivFileType, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivFileType = ivFileType;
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
  public static AuditFileSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped, so list rows normally use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFileSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below through addView and must not
    // be requested with a null parent.
    View root = inflater.inflate(R.layout.audit_file_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFileSelectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is check_box, iv_file_type, tv_date, tv_name, tv_size. id is set before
    // each lookup, so a failure leaves it pointing at that view.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = rootView.findViewById(id);
      if (ivFileType == null) {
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

      // All five views were found here, but the root cast still requires a LinearLayout.
      return new AuditFileSelectionItemBinding((LinearLayout) rootView, checkBox, ivFileType,
          tvDate, tvName, tvSize);
    }
    // For a row lacking tv_size, the message ends with R.id.tv_size's full name in
    // package:id/tv_size form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
