/*
 * Shows a grid of picked photos in a RecyclerView and, while fewer than maxCount photos are held,
 * adds one trailing placeholder item drawn as an "add" tile. setImages copies the given list,
 * decides whether to append the placeholder, records that in hasAddButton and refreshes the view.
 * Each ImageViewHolder reads the shared images list and hasAddButton when bound, and reports
 * clicks to the listener with the row position, or -1 for the add tile. getSelectedImages strips
 * the placeholder again so callers get only real photos.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * des:adapter适配器
 */
public class ImagePickerAdapter extends RecyclerView.Adapter {

    /**
     * True exactly when the last element of images is the placeholder added by setImages, not a
     * real photo.
     */
    private boolean hasAddButton;
    private int maxCount;
    private LayoutInflater inflater;
    /**
     * Copy of the caller's photos, possibly followed by the placeholder; getItemCount and every
     * holder read this list.
     */
    private List<PhotoInfo> images;
    private OnItemClickListener itemClickListener;
    private Context mContext;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever creates ImageViewHolder instances.
        bindHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ImagePickerAdapter(List<PhotoInfo> images, Context mContext, int maxCount) {
        this.images = images;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // maxCount must be assigned before setImages runs, since setImages compares the list size
        // against it to decide on the placeholder.
        this.maxCount = maxCount;
        setImages(images);
    }

    public void setImages(List<PhotoInfo> list) {
        images = new ArrayList<>(list);
        // With maxCount 9, three photos give four items with the add tile last; nine photos give
        // nine items and no tile.
        if (getItemCount() < maxCount) {
            images.add(new PhotoInfo());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public List<PhotoInfo> getSelectedImages() {
        if (hasAddButton) {//如果添加了新增的空间，需要去除后的集合才是用户真正选择的图片
            // Drops the trailing placeholder and returns a new list; without a placeholder the
            // adapter's own list is returned.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        }
        return images;
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_imgepicker, parent, false));
    }

    public void bindHolder(ImageViewHolder holder, int position) {
        holder.bindImage(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;

        private int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_main_item);
        }

        public void bindImage(int position) {
            itemView.setOnClickListener(this);
            PhotoInfo photo = images.get(position);
            // Only the last position can be the placeholder, so it gets the add icon instead of a
            // photo load.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.mipmap.icon_addpic_focused);
                // -1 tells the click listener that the add tile, not a photo, was tapped.
                this.position = -1;
            } else {

                String photoPath = photo.getPhotoPath();
                if (photoPath.startsWith("http")) {
                    // thumbnail(0.1f) first shows a copy at a tenth of the full size while the
                    // full image loads; the launcher icon is shown if loading fails.
                    Glide.with(mContext).load(photoPath)
                            .thumbnail(0.1f)
                            .error(R.mipmap.ic_launcher)
                            .into(imageView);
                } else {
                    Glide.with(mContext).load("file://" + photoPath)
                            .thumbnail(0.1f)
                            .error(R.mipmap.ic_launcher)
                            .into(imageView);
                }

                this.position = position;

            }
        }

        @Override
        public void onClick(View v) {
            // Clicks before a listener is set are ignored.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
