/*
 * Lists Notify reminders through a BaseAdapter. Each row, inflated from notify_item, shows the
 * reminder's time formatted by TimeUtil, its repeat text, its type and its name. The adapter owns
 * its list, which starts empty, and addDatas replaces the contents and then asks the view to
 * redraw.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;
import co.dorroren.turtlemvp.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NotifyListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<Notify> mNotifyList = new ArrayList<>();
    private Context mContext;

    public NotifyListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Clears and refills the adapter's own list rather than keeping the given one, so later
     * changes to the caller's list do not appear until addDatas is called again. An empty list
     * leaves no rows, and a null one makes addAll throw.
     */
    public void addDatas(List<Notify> list) {
        mNotifyList.clear();
        mNotifyList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNotifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNotifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Notify bean = mNotifyList.get(position);
        // Inflates the row and looks up the four text views only when there is no row to reuse; a
        // reused row brings its holder back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.notify_item, parent, false);
            holder = new ViewHolder();
            holder.mTime = (TextView) convertView.findViewById(R.id.notify_item_time);
            holder.mRepeat = (TextView) convertView.findViewById(R.id.notify_item_repeat);
            holder.mType = (TextView) convertView.findViewById(R.id.notify_item_type);
            holder.mName = (TextView) convertView.findViewById(R.id.notify_item_name);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row shows nothing from the reminder it
        // held before.
        holder.mTime.setText(TimeUtil.showHAndM(bean.getTime()));
        holder.mRepeat.setText(bean.getRepeate());
        holder.mType.setText(bean.getType());
        holder.mName.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView mTime, mRepeat, mType, mName;
        Switch mSwitch;
    }
}
