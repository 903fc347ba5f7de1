/*
 * Gives typed access to the six text views of the live item card, which sit under a
 * MaterialCardView root. inflate builds the view tree and forwards it to bind, while bind on its
 * own works with a tree built elsewhere. bind checks each child id in turn and throws on the first
 * one missing, so no field of a returned binding is null.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class LiveItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView liveDate;

  @NonNull
  public final MaterialTextView liveName;

  @NonNull
  public final MaterialTextView liveOrder;

  @NonNull
  public final MaterialTextView liveOrderTitle;

  @NonNull
  public final MaterialTextView liveStatus;

  @NonNull
  public final MaterialTextView liveTime;

  private LiveItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView liveDate, @NonNull MaterialTextView liveName,
      @NonNull MaterialTextView liveOrder, @NonNull MaterialTextView liveOrderTitle,
      @NonNull MaterialTextView liveStatus, @NonNull MaterialTextView liveTime) {
    this.rootView = rootView;
    this.liveDate = liveDate;
    this.liveName = liveName;
    this.liveOrder = liveOrder;
    this.liveOrderTitle = liveOrderTitle;
    this.liveStatus = liveStatus;
    this.liveTime = liveTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned card is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_layout, parent, false);
    // Attaching is done here rather than by the inflater; passing true with a null parent throws a
    // NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // live_order_title is in snake_case while the other five ids are in camelCase; each lookup
    // must match the id as the layout declares it.
    missingId: {
      id = R.id.liveDate;
      MaterialTextView liveDate = rootView.findViewById(id);
      if (liveDate == null) {
        break missingId;
      }

      id = R.id.liveName;
      MaterialTextView liveName = rootView.findViewById(id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.liveOrder;
      MaterialTextView liveOrder = rootView.findViewById(id);
      if (liveOrder == null) {
        break missingId;
      }

      id = R.id.live_order_title;
      MaterialTextView liveOrderTitle = rootView.findViewById(id);
      if (liveOrderTitle == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      MaterialTextView liveStatus = rootView.findViewById(id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.liveTime;
      MaterialTextView liveTime = rootView.findViewById(id);
      if (liveTime == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new LiveItemLayoutBinding((MaterialCardView) rootView, liveDate, liveName, liveOrder,
          liveOrderTitle, liveStatus, liveTime);
    }
    // For example, if liveDate resolves but liveName does not, id holds R.id.liveName when the
    // block is left, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
