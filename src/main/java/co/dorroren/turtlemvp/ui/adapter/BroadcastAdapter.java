/*
 * Adapts a list of Broadcast records to rows of an AdapterView, each showing title, time and
 * content. getView reuses a recycled row when one is passed. It uses the ViewHolder stored in that
 * row's tag to reach the three text views without searching the layout again.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.message.Broadcast;

import java.util.List;

/**
 * Shows each broadcast's title, time and content. It keeps the caller's list, so changes made to
 * that list show after notifyDataSetChanged.
 */
public class BroadcastAdapter extends BaseAdapter {
    private List<Broadcast> mList;
    private LayoutInflater mLayoutInflater;

    public BroadcastAdapter(List<Broadcast> list, Context context) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is just the position, so an id names a different broadcast once the list is
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing false keeps the new row out of parent while still using parent for its
            // layout params; the AdapterView adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.broadcast_item, parent, false);
            holder = new ViewHolder();
            holder.mTitle = (TextView) convertView.findViewById(R.id.broadcast_item_title);
            holder.mTime = (TextView) convertView.findViewById(R.id.broadcast_item_time);
            holder.mContent = (TextView) convertView.findViewById(R.id.broadcast_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a reused row never keeps the previous
        // broadcast's text.
        Broadcast broadcast = mList.get(position);
        holder.mTitle.setText(broadcast.getTitle());
        holder.mTime.setText(broadcast.getTime());
        holder.mContent.setText(broadcast.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mContent;
    }
}
