/*
 * Adapts a list of strings to single-text rows for an AdapterView, reusing a recycled row when one
 * is given.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;

import java.util.List;

/**
 * Shows one turtle name per row. Keeps the caller's list, so rows follow what it holds.
 */
public class NameListAdapter extends BaseAdapter {
    private List<String> mNameList;
    private LayoutInflater mLayoutInflater;

    public NameListAdapter(Context context, List<String> nameList) {
        mNameList = nameList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift with any insertion or removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.name_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name_item_tv)).setText(mNameList.get(position));
        return convertView;
    }
}
