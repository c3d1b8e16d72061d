/*
 * Shows a list of image URLs as item_evaluation_icon thumbnails, one per entry, so the number of
 * tiles follows the list size. Tapping a tile opens ImagePagerActivity with every URL and the
 * tapped position, so the viewer starts at that picture. The list passed in is kept by reference
 * and is read again at tap time.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.image.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论界面的图片列表适配，根据图片数量调整个数
 */

public class CommentPicAdapter extends RecyclerView.Adapter<CommentPicAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private List<String> Images = new ArrayList<>();
    private Activity activity;

    public CommentPicAdapter(Activity activity, List<String> Images) {
        this.activity = activity;
        this.Images=Images;
    }

    @Override
    public CommentPicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentPicAdapter.ViewHolder holder, final int position) {

        // The position is the index into Images for this tile.
        Glide.with(activity).load(Images.get(position)).into(holder.ImgPic);

        holder.ImgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is built from the list at tap time, e.g. with 3 URLs, a tap on
                // position 1 sends a 3-element array and index 1.
                String[] urls = new String[Images.size()];
                for (int i = 0; i < Images.size(); i++) {
                    urls[i] = Images.get(i);
                }
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // The "image_urls" and "image_index" keys must match what ImagePagerActivity
                // reads.
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Images.size();
    }

    /**
     * Finds the thumbnail view once per inflated view, so binding does not search for it again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ImgPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ImgPic = itemView.findViewById(R.id.im_evaluation_icon);

        }
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
