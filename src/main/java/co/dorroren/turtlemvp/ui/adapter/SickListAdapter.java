/*
 * Adapts a list of SickBean records to two-line rows showing name and symptoms. getView inflates a
 * row only when no recycled one is passed and stores the row's ViewHolder in its tag. On reuse it
 * takes the holder back from the tag before writing the current item's text.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.SickBean;

import java.util.List;

/**
 * Shows each sickness's name and symptoms. Keeps the caller's list, so rows follow what it holds.
 */
public class SickListAdapter extends BaseAdapter {
    private List<SickBean> mSickList;
    private LayoutInflater mLayoutInflater;

    public SickListAdapter(Context context, List<SickBean> sickList) {
        mSickList = sickList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSickList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSickList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The tag set here is what the else branch reads back, so a reused row must have been
            // made by this adapter; a row carrying another tag would fail the cast.
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.sick_list_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.sick_item_name);
            holder.symptom = (TextView) convertView.findViewById(R.id.sick_item_symptom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SickBean sickBean = mSickList.get(position);
        holder.name.setText(sickBean.getSickName());
        holder.symptom.setText(sickBean.getSymptom());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView symptom;
    }
}
