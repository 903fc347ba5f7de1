/*
 * Binds the content_contact_detail tree, whose root is a NestedScrollView rather than a
 * ConstraintLayout. It exposes an avatar image view, a name text view and four MaterialLayout
 * children. inflate creates the tree and calls bind, which looks up the six views in field order.
 * bind either constructs the holder or throws NullPointerException naming the first ID it could
 * not find. getRoot returns the NestedScrollView itself, so callers can scroll or attach it
 * directly.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;

public final class ContentContactDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialLayout groupRel;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialLayout portRel;

  @NonNull
  public final MaterialLayout sipRel;

  @NonNull
  public final MaterialLayout typeRel;

  private ContentContactDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView avatar, @NonNull MaterialLayout groupRel, @NonNull TextView name,
      @NonNull MaterialLayout portRel, @NonNull MaterialLayout sipRel,
      @NonNull MaterialLayout typeRel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupRel = groupRel;
    this.name = name;
    this.portRel = portRel;
    this.sipRel = sipRel;
    this.typeRel = typeRel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes produce no LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_contact_detail, parent, false);
    // Attachment is done here, after inflating with attachToRoot false. A null parent with this
    // flag set to true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContactDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.group_rel;
      // The lookup is typed as MaterialLayout, so a view with this ID but of an unrelated type
      // throws ClassCastException instead of breaking out of the block.
      MaterialLayout groupRel = rootView.findViewById(id);
      if (groupRel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.port_rel;
      MaterialLayout portRel = rootView.findViewById(id);
      if (portRel == null) {
        break missingId;
      }

      id = R.id.sip_rel;
      MaterialLayout sipRel = rootView.findViewById(id);
      if (sipRel == null) {
        break missingId;
      }

      id = R.id.type_rel;
      MaterialLayout typeRel = rootView.findViewById(id);
      if (typeRel == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a root of any other type throws
      // ClassCastException after all six lookups succeed.
      return new ContentContactDetailBinding((NestedScrollView) rootView, avatar, groupRel, name,
          portRel, sipRel, typeRel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
