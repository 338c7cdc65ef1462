/*
 * Gives typed access to a card layout whose root is a CardView with five children: an image, its
 * container, a title, a description and a title container. The inflate overloads create the tree
 * from the layout resource and pass it to bind. bind resolves each child in a fixed order and
 * stops at the first absent one, reporting its resource name in a NullPointerException; otherwise
 * it builds the instance from the five references and the root. No field points at the root
 * itself, so the root is reachable only through getRoot.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemBrazeContentCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView comAppboyContentCardsCaptionedImageCardImage;

  /**
   * Both this container and the image are found by searching under rootView, so bind does not
   * check that the image actually sits inside this container.
   */
  @NonNull
  public final RelativeLayout comAppboyContentCardsCaptionedImageCardImageContainer;

  @NonNull
  public final TextView comAppboyContentCardsCaptionedImageDescription;

  @NonNull
  public final TextView comAppboyContentCardsCaptionedImageTitle;

  @NonNull
  public final RelativeLayout comAppboyContentCardsCaptionedTitleContainer;

  private ItemBrazeContentCardLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView comAppboyContentCardsCaptionedImageCardImage,
      @NonNull RelativeLayout comAppboyContentCardsCaptionedImageCardImageContainer,
      @NonNull TextView comAppboyContentCardsCaptionedImageDescription,
      @NonNull TextView comAppboyContentCardsCaptionedImageTitle,
      @NonNull RelativeLayout comAppboyContentCardsCaptionedTitleContainer) {
    this.rootView = rootView;
    this.comAppboyContentCardsCaptionedImageCardImage = comAppboyContentCardsCaptionedImageCardImage;
    this.comAppboyContentCardsCaptionedImageCardImageContainer = comAppboyContentCardsCaptionedImageCardImageContainer;
    this.comAppboyContentCardsCaptionedImageDescription = comAppboyContentCardsCaptionedImageDescription;
    this.comAppboyContentCardsCaptionedImageTitle = comAppboyContentCardsCaptionedImageTitle;
    this.comAppboyContentCardsCaptionedTitleContainer = comAppboyContentCardsCaptionedTitleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrazeContentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrazeContentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so bind receives the card root
    // itself. Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_braze_content_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrazeContentCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which missing id is reported first: image, image container,
      // description, title, then title container.
      id = R.id.com_appboy_content_cards_captioned_image_card_image;
      ImageView comAppboyContentCardsCaptionedImageCardImage = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsCaptionedImageCardImage == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_captioned_image_card_image_container;
      RelativeLayout comAppboyContentCardsCaptionedImageCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsCaptionedImageCardImageContainer == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_captioned_image_description;
      TextView comAppboyContentCardsCaptionedImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsCaptionedImageDescription == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_captioned_image_title;
      TextView comAppboyContentCardsCaptionedImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsCaptionedImageTitle == null) {
        break missingId;
      }

      id = R.id.com_appboy_content_cards_captioned_title_container;
      RelativeLayout comAppboyContentCardsCaptionedTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (comAppboyContentCardsCaptionedTitleContainer == null) {
        break missingId;
      }

      // This is the only cast of the root. A tree whose root is not a CardView passes all five
      // lookups and then fails here with a ClassCastException.
      return new ItemBrazeContentCardLayoutBinding((CardView) rootView,
          comAppboyContentCardsCaptionedImageCardImage,
          comAppboyContentCardsCaptionedImageCardImageContainer,
          comAppboyContentCardsCaptionedImageDescription, comAppboyContentCardsCaptionedImageTitle,
          comAppboyContentCardsCaptionedTitleContainer);
    }
    // Example: if the image and its container are found but the description is absent, id still
    // holds com_appboy_content_cards_captioned_image_description at the break, so the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
