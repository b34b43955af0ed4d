package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import co.dorroren.turtlemvp.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of square cells, one per entry of the caller's list. An entry is a file path or an
 * android.resource:// URI (the camera cell); Glide loads either.
 */
public class SelectImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mImgList;
    private LayoutInflater mLayoutInflater;

    public SelectImgAdapter(Context context, List<String> imgList) {
        mContext = context;
        mImgList = imgList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mImgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell is the image view itself, whose tag Glide keeps for its request.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.select_img_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.select_img_item_iv);
        Glide.with(mContext)
                .load(mImgList.get(position))
                .centerCrop()
                .into(imageView);
        return convertView;
    }
}
