/*
 * Shows image URIs as RecyclerView cells. Position 0 always shows a camera icon, and every other
 * position is loaded through Glide, resized to a square a quarter of the screen width wide. A tap
 * on any cell, the camera cell included, is sent with its position to the GalleryItemClickListen.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.widget.SquareView;
import co.dorroren.turtlemvp.utils.ScreenUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewGalleryAdapter extends RecyclerView.Adapter<NewGalleryAdapter.ImgHolder> {
    private Context mContext;
    private List<String> mImgUriList;
    private GalleryItemClickListen mItemClickListen;
    private int mImgWidth; //照片要缩放到的尺寸

    public NewGalleryAdapter(Context context, List<String> imgs,
                             GalleryItemClickListen itemClickListen) {
        mContext = context;
        mImgUriList = imgs;
        mItemClickListen = itemClickListen;
        // The context is cast to Activity to read the screen size, so it must be one. On a
        // 1080-pixel-wide screen, for example, each image is sized to 270 by 270.
        mImgWidth = ScreenUtil.getScreenSize((Activity) mContext).widthPixels / 4;
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.gallery_item, parent, false);
        return new ImgHolder(v);
    }

    @Override
    public void onBindViewHolder(ImgHolder holder, final int position) {
        // Entry 0 of the list is never loaded, yet it still counts in getItemCount, so the list
        // needs a slot at index 0 for the camera cell.
        if (position == 0)
            holder.mImageView.setImageResource(R.mipmap.camera);
        else
            Glide.with(mContext)
                    .load(mImgUriList.get(position))
                    .override(mImgWidth, mImgWidth)
                    .into(holder.mImageView);

        // A new listener is attached on each bind, so the position reported is the one from the
        // latest bind of that holder.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListen.onGalleryItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImgUriList.size();
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        SquareView mImageView;

        public ImgHolder(View itemView) {
            super(itemView);
            mImageView = (SquareView) itemView.findViewById(R.id.gallery_item_iv);
        }
    }

    public interface GalleryItemClickListen {
        void onGalleryItemClick(View view, int position);
    }

}
