/*
 * Shows each Book as a cover row in a list-style view. The constructor reverses the given list in
 * place and keeps it. For each row, getView inflates book_cover_layout only when no recycled row
 * is offered, and caches the child views in a ViewHolder kept as the row's tag. It then fills in
 * the name, class and date, a cover picture loaded by Glide, and a gender icon for the Book at
 * that position.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.app.Constant;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class BookListAdapter extends BaseAdapter {
    private static final String TAG = "BookListAdapter";
    private List<Book> mBookList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public BookListAdapter(List<Book> data, Context context) {
        // Collections.reverse changes the caller's list itself, so the caller sees the new order
        // too. Positions here index the reversed list: the last book passed in is shown at
        // position 0.
        Collections.reverse(data);
        mBookList = data;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mBookList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once and stored as the tag. Reused rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.book_cover_layout, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.book_name);
            holder.turtleClass = (TextView) convertView.findViewById(R.id.book_class);
            holder.date = (TextView) convertView.findViewById(R.id.book_date);
            holder.bookCoverIv = (ImageView) convertView.findViewById(R.id.book_cover);
            holder.genderIv = (ImageView) convertView.findViewById(R.id.book_gender);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Book book = mBookList.get(position);

        // Glide is given the application rather than mContext, so the load is tied to the
        // application's lifecycle instead of a screen's.
        Glide.with(BaseApplication.getApplication())
                .load(book.getPicUri())
                .into(holder.bookCoverIv);
        holder.name.setText(book.getName());
        holder.turtleClass.setText(book.getTurtleClass());
        holder.date.setText(book.getDate());
        String gender = book.getGender();
        // The icons line up by index with Constant.genderArr, and the entry equal to the book's
        // gender picks the icon at the same index. So genderArr must hold no more than three
        // entries.
        Integer[] genderIconArr = {R.mipmap.male, R.mipmap.female, R.mipmap.gender};
        for (int i = 0; i < Constant.genderArr.length; i++) {
            if (Constant.genderArr[i].equals(gender)) {
                holder.genderIv.setImageResource(genderIconArr[i]);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView turtleClass;
        TextView date;
        ImageView bookCoverIv;
        ImageView genderIv;
    }
}
