/*
 * Backs a grid of editable background images that ends with up to three action tiles for adding a
 * photo, a room or a user. Image tiles load their picture through ImageLoad, may show a badge
 * chosen by the entry's hrefType, and carry a delete button. Deleting removes the entry from the
 * adapter's list, refreshes the grid and asks the GalleryEditor to resize. Taps on the action
 * tiles go to the editor's presenter. New entries arrive through addData, which appends to the
 * same list that item types and binding count against.
 */
package com.ralrorex.dingding.custom_view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.gallery_editor.GalleryEditor;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.BackgroundImage;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryEditorAdapter extends QuickListAdapter<BackgroundImage> {
    /**
     * Supplies the activity used for image loading and receives the resize and select calls that
     * taps trigger.
     */
    public GalleryEditor galleryEditor;

    HashMap<String, Bitmap> cache = new HashMap<>();

    public GalleryEditorAdapter(AppCompatActivity activity, GalleryEditor galleryEditor, List<BackgroundImage> datas) {
        super(activity, datas);
        this.galleryEditor = galleryEditor;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_ADD_PHOTO:
                return R.layout.gallery_item_add_photo;
            case TYPE_ADD_ROOM:
                return R.layout.gallery_item_add_room;
            case TYPE_ADD_USER:
                return R.layout.gallery_item_add_user;
            default:
                return R.layout.gallery_item;
        }
    }

    private BackgroundImage image;

    @Override
    public void addData(final BackgroundImage image) {
        this.image = image;
        if (image != null) {
            datas.add(image);
            // pos is set after appending, so it holds the new list size: the first image added to
            // an empty list gets pos 1, not 0.
            image.pos = datas.size();
            notifyDataSetChanged();
        }
    }

    public List<BackgroundImage> getDatas(){
        // Returns a fresh empty list instead of null so callers need no null check; in that case
        // changes to the returned list do not reach the adapter.
        return datas == null? new ArrayList<>():datas;
    }

    @Override
    public void bind(VH vh, final List<BackgroundImage> mDatas, int position) {
        // Positions below the list size are image tiles; the positions after them are the action
        // tiles that getItemViewType maps.
        if (position < mDatas.size()) {
            BackgroundImage data = mDatas.get(position);
            ImageView imageView = (ImageView) vh.getView(R.id.image);
            ImageView type = (ImageView) vh.getView(R.id.iv_type);

            ImageLoad.loadImage(galleryEditor.getActivity_(), data.bgImgUrl, imageView);
            // hrefType 0 hides the badge, while 1 and 2 both show the same drawable; any other
            // value leaves the badge as the recycled view had it.
            if (data.hrefType == 0) {
                type.setVisibility(View.GONE);
            } else if (data.hrefType == 2) {
                type.setVisibility(View.VISIBLE);
                type.setImageResource(R.drawable.chico_default_image);
            } else if (data.hrefType == 1) {
                type.setVisibility(View.VISIBLE);
                type.setImageResource(R.drawable.chico_default_image);
            }

            vh.getView(R.id.delete).setVisibility(View.VISIBLE);
            vh.getView(R.id.delete).setOnClickListener(this);
            // The position is stored on the delete view so onClick can find which entry to remove.
            vh.getView(R.id.delete).setTag(R.id.position, position);
        } else {
          switch (getItemViewType(position)){
              case TYPE_ADD_PHOTO:
                  vh.convertView.findViewById(R.id.add_photo).setOnClickListener(this);
                  break;
              case TYPE_ADD_ROOM:
                  vh.convertView.findViewById(R.id.add_room).setOnClickListener(this);
                  break;
              case TYPE_ADD_USER:
                  vh.convertView.findViewById(R.id.add_user).setOnClickListener(this);
                  break;
          }
        }
    }

    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_ADD_PHOTO = 1;
    public static final int TYPE_ADD_ROOM = 2;
    public static final int TYPE_ADD_USER = 3;

    @Override
    public int getItemViewType(int position) {
        // With 4 images, positions 0 to 3 are photos, 4 is the add-photo tile, 5 the add-room tile
        // and 6 the add-user tile.
        int size = datas.size();
        if (position == size) {
            return TYPE_ADD_PHOTO;
        } else if (position == size + 1) {
            return TYPE_ADD_ROOM;
        } else if (position == size + 2) {
            return TYPE_ADD_USER;
        }

        return TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // The three action slots are appended only while the base count is below 27: 26 items give
        // 29, but 27 items give 27, so no add tiles appear.
        if (itemCount < 27) itemCount +=3;
        return itemCount;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                int pos = (int) view.getTag(R.id.position);
                // The tag holds the position from the last bind, so an index past the current end
                // is ignored rather than removed.
                if (pos > datas.size() - 1) return;
                datas.remove(pos);
                notifyDataSetChanged();
                galleryEditor.resize();
                break;

            case R.id.add_photo:
                galleryEditor.getPresenter().selectPicture();
                break;

            case R.id.add_room:
                galleryEditor.getPresenter().selectRoom();
                break;

            case R.id.add_user:
                galleryEditor.getPresenter().selectUser();
                break;
        }
    }
}
