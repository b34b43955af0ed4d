/*
 * Binds Diary records to RecyclerView rows inflated from diary_cover. Each row shows the record
 * date split into year and month-day, the weekday from TimeUtil, front and back lengths in cm and
 * a weight in g. Clicks and long clicks on a row's cover layout are forwarded, with the bound
 * position, to the DiaryListen given to the constructor. The diary list is kept by reference, not
 * copied.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.utils.TimeUtil;

import java.util.List;

public class NewDiaryAdapter extends RecyclerView.Adapter<NewDiaryAdapter.RVHolder> {
    private Context mContext;
    private List<Diary> mDiaryList;
    private DiaryListen mDiaryListen;

    public NewDiaryAdapter(Context context, List<Diary> diarys, DiaryListen listen) {
        mContext = context;
        mDiaryList = diarys;
        mDiaryListen = listen;
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.diary_cover, parent, false);
        return new RVHolder(view);
    }

    @Override
    public void onBindViewHolder(RVHolder holder, final int position) {
        Diary diary = mDiaryList.get(position);
        String time = diary.getRecordTime();
        // recordTime is split on dashes into year, month and day. Part 0 goes to the year view,
        // and parts 1 and 2 become month月day日. A value with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] timeArr = time.split("-");
        holder.yearTv.setText(timeArr[0] + "年");
        holder.monthTv.setText(timeArr[1] + "月" + timeArr[2] + "日");
        holder.weekTv.setText(TimeUtil.getWeek(diary.getRecordTime()));
        holder.frontTv.setText(diary.getFrontLength() + "cm");
        holder.backTv.setText(diary.getBackLength() + "cm");
        holder.weightTv.setText(diary.getWeight() + "g");

        // Listeners are set again on every bind because holders are recycled, and this replaces
        // the ones left from the row's earlier position.
        initEvent(holder.diaryCover, position);
    }

    @Override
    public int getItemCount() {
        return mDiaryList.size();
    }

    /**
     * Both listeners capture the position from the bind that set them and pass it along with the
     * clicked view.
     */
    private void initEvent(final View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiaryListen.OnClick(v, position);

            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDiaryListen.onLongClick(v, position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    public interface DiaryListen {
        void OnClick(View v, int position);

        void onLongClick(View v, int position);
    }

    /**
     * Looks up every row view once when the holder is created, so a bind only sets text and
     * listeners.
     */
    class RVHolder extends RecyclerView.ViewHolder {
        TextView yearTv;
        TextView monthTv;
        TextView weekTv;
        TextView frontTv;
        TextView backTv;
        TextView weightTv;
        LinearLayout diaryCover;

        public RVHolder(View itemView) {
            super(itemView);
            yearTv = (TextView) itemView.findViewById(R.id.diary_cover_year);
            monthTv = (TextView) itemView.findViewById(R.id.diary_cover_month_day);
            weekTv = (TextView) itemView.findViewById(R.id.diary_cover_month_week);
            frontTv = (TextView) itemView.findViewById(R.id.diary_cover_front_len2);
            backTv = (TextView) itemView.findViewById(R.id.diary_cover_back_len2);
            weightTv = (TextView) itemView.findViewById(R.id.diary_cover_weight2);
            diaryCover = (LinearLayout) itemView.findViewById(R.id.diary_cover);
        }
    }
}
