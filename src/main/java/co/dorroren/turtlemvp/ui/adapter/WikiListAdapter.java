/*
 * Feeds a list widget one row per WikiBean, showing its two names and an asset picture; rows are
 * recycled, with a ViewHolder kept in the view tag so findViewById runs only when a row is first
 * inflated.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WikiListAdapter extends BaseAdapter {

	private List<WikiBean> mWikiBeanList;
	private Context mContext;

	/**
	 * Holds the caller's list by reference without reversing it, so rows follow the list's own
	 * order.
	 */
	public WikiListAdapter(List<WikiBean> wikiBeanList, Context mContext) {
		this.mWikiBeanList = wikiBeanList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mWikiBeanList.size();
	}

	@Override
	public Object getItem(int i) {
		return mWikiBeanList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the ID, so IDs change when items move within the list.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		WikiBean wikiBean = mWikiBeanList.get(i);
		ViewHolder viewHolder;
		if (view == null) {
			view = View.inflate(mContext, R.layout.wiki_list_item, null);

			viewHolder = new ViewHolder();

			viewHolder.pic = (SimpleDraweeView) view.findViewById(R.id.wiki_bean_item_pic);
			viewHolder.zhName = (TextView) view.findViewById(R.id.turtle_type_cn);
			viewHolder.engName = (TextView) view.findViewById(R.id.turtle_type_en);

			view.setTag(viewHolder);
		} else {
			// A recycled row carries the holder set when it was first inflated.
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.zhName.setText(wikiBean.getName());
		viewHolder.engName.setText(wikiBean.getEnglishName());

		// Uses the same asset naming as the pager's main picture, so the list row and the page
		// show one image.
		Uri uri = Uri.parse("asset://co.dorroren.turtlemvp/"+wikiBean.getPic()+".png");
		viewHolder.pic.setImageURI(uri);
		return view;
	}

	static class ViewHolder{
		SimpleDraweeView pic;
		TextView zhName;
		TextView engName;
	}
}
