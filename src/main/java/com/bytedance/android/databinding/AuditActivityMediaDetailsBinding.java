/*
 * Binds the media-details layout so a screen can show a file list with its loading, empty and
 * title views. inflate creates audit_activity_media_details and always routes the root through
 * bind. bind resolves five views in a fixed order and throws on the first absent one, and the
 * constructor then stores them in final fields.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

/**
 * Binding for audit_activity_media_details: title bar, file list, progress bar and empty label.
 */
public final class AuditActivityMediaDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final TextView tvTitle;

  private AuditActivityMediaDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImg, @NonNull TextView emptyLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDetails, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.rvDetails = rvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityMediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. Attaching here would return
    // the parent instead, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.audit_activity_media_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityMediaDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is back_img, empty_layout, progress_bar, rv_details, tv_title. If both
    // progress_bar and tv_title are missing, only progress_bar is reported, because the break
    // comes first.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = rootView.findViewById(id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups found a view, so every field is non-null as
      // annotated.
      return new AuditActivityMediaDetailsBinding((LinearLayout) rootView, backImg, emptyLayout,
          progressBar, rvDetails, tvTitle);
    }
    // id is declared outside the block so that it still holds the failed lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
