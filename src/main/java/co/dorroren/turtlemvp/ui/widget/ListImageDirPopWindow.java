/*
 * Popup that lists image folders and reports the one the user picks. The constructor measures the
 * screen, builds the list with an adapter that reads the same mFolders list, and sets up the
 * window's size, focus and touch handling. A row tap sends mFolders at that position to the
 * listener, if one is set, and then closes the popup. A touch outside the window also closes it,
 * without a callback. setOnDirSelectLister can be called at any time before a tap, because the
 * click handler reads the field when the tap happens.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.ImageFolder;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-width list of the album folders, 70% of the screen high. Each row shows the folder's first
 * picture, its name and its picture count; a tap reports the folder to the listener and closes the
 * popup.
 */
public class ListImageDirPopWindow extends PopupWindow {
    private Context mContext;
    private List<ImageFolder> mFolders;
    /**
     * May stay null; a tap then only closes the popup.
     */
    private OnDirSelectLister mOnDirSelectLister;
    /**
     * Set by calWidthAndHeight in the constructor, before setWidth and setHeight read them.
     */
    private int mWidth;
    private int mHeight;

    public interface OnDirSelectLister {
        void OnSelected(ImageFolder imageFolder);
    }

    public ListImageDirPopWindow(Context context, List<ImageFolder> folders) {
        mContext = context;
        mFolders = folders;
        // Must run before the setWidth and setHeight calls below, which use the sizes it stores.
        calWidthAndHeight(context);

        View convertView = LayoutInflater.from(context).inflate(R.layout.dir_pop_window, null);
        ListView listView = (ListView) convertView.findViewById(R.id.dir_list_view);
        listView.setAdapter(new DirAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener is reported before dismiss(), like the other pop windows.
                if (mOnDirSelectLister != null) {
                    // The ListView has no header rows added here, so position indexes mFolders
                    // directly.
                    mOnDirSelectLister.OnSelected(mFolders.get(position));
                }
                dismiss();
            }
        });
        setContentView(convertView);
        setWidth(mWidth);
        setHeight(mHeight);
        // A focusable popup takes key input, so the back key closes it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // A touch outside the window closes it; all others reach the list.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE reaches the popup because it is outside-touchable. Returning true
                // consumes that event, and returning false lets every other touch reach the list
                // as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnDirSelectLister(OnDirSelectLister onDirSelectLister) {
        mOnDirSelectLister = onDirSelectLister;
    }

    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        // The cast truncates: a screen 1921 px high gives 1921 × 0.7 = 1344.7, so the height is
        // 1344.
        mHeight = (int) (outMetrics.heightPixels * 0.7);
    }

    private class DirAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFolders.size();
        }

        @Override
        public Object getItem(int position) {
            return mFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are stable only while the list is not reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row stores its holder in its tag, and a reused row reads
            // that holder back instead of searching its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dir_item, parent, false);
                holder = new ViewHolder();
                holder.mImage = (ImageView) convertView.findViewById(R.id.dir_item_iv);
                holder.mName = (TextView) convertView.findViewById(R.id.dir_item_name);
                holder.mCount = (TextView) convertView.findViewById(R.id.dir_item_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageFolder folder = mFolders.get(position);
            // The image, name and count are set again on every call, so a recycled row never keeps
            // a previous folder's content.
            Glide.with(mContext)
                    .load(folder.getFirstImagePath())
                    .centerCrop()
                    .into(holder.mImage);
            holder.mName.setText(folder.getName());
            // The count is put into the dir_item_count format string rather than shown as a bare
            // number.
            holder.mCount.setText(mContext.getString(R.string.dir_item_count, folder.getCount()));
            return convertView;
        }
    }

    /**
     * Holds a row's three child views so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        ImageView mImage;
        TextView mName;
        TextView mCount;
    }
}
