/*
 * Builds one page per SickBean for a ViewPager, filling five text views from the bean. Each page
 * is inflated fresh in instantiateItem, added to the container and returned as its own key.
 * isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.SickBean;

import java.util.List;

/**
 * One page per sickness: its name, symptoms, cause, treatment and prevention.
 */
public class SickPagerAdapter extends PagerAdapter {
    private List<SickBean> mSickList;
    private Context mContext;

    public SickPagerAdapter(List<SickBean> sickList, Context context) {
        mSickList = sickList;
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SickBean sickBean = mSickList.get(position);
        // With a null root the layout's own layout params are dropped; addView below then gives
        // the page the container's defaults.
        View page = View.inflate(mContext, R.layout.sick_pager_item, null);
        ((TextView) page.findViewById(R.id.sick_page_name)).setText(sickBean.getSickName());
        ((TextView) page.findViewById(R.id.sick_page_symptom)).setText(sickBean.getSymptom());
        ((TextView) page.findViewById(R.id.sick_page_reason)).setText(sickBean.getReason());
        ((TextView) page.findViewById(R.id.sick_page_cure)).setText(sickBean.getCure());
        ((TextView) page.findViewById(R.id.sick_page_prevent)).setText(sickBean.getPrevent());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is read from the list each time, so pages added to the list need
        // notifyDataSetChanged to appear.
        return mSickList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
