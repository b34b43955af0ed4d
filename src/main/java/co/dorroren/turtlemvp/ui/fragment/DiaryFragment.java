/*
 * Shows the diary books stored through LiteOrm in a list and routes taps to the book's diary
 * screen and long presses to an edit-or-delete dialog. Each time the fragment becomes visible,
 * setUserVisibleHint attaches the list listeners again and reloads the books into a new adapter. A
 * long press stores the book's uuid in mActionBookUUID, and the dialog's answer arrives later over
 * the Otto bus as a BookMenuEvent that acts on that stored uuid. BookListEvent messages on the
 * same bus trigger a reload, and bus registration lasts from onCreateView to onDestroy.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.ui.activity.AddBookAty;
import co.dorroren.turtlemvp.ui.activity.DiaryAty;
import co.dorroren.turtlemvp.ui.adapter.BookListAdapter;
import co.dorroren.turtlemvp.ui.eventbus.BookListEvent;
import co.dorroren.turtlemvp.ui.eventbus.BookMenuEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.ui.widget.DiaryDialogMenu;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

public class DiaryFragment extends Fragment {

    private static DiaryFragment mDiaryFragment;
    /**
     * Inflated only on the first onCreateView call; later calls return this same view and bind it
     * again.
     */
    private View mView;

    @BindView(R.id.book_list_view)
    ListView mBookListView;
    @BindView(R.id.empty_list_view)
    ImageView mEmptyListView;

    private List<Book> mBookList;
    private BookListAdapter mBookListAdapter;
    /**
     * Uuid of the book last long-pressed, which the BookMenuEvent handler edits or deletes; null
     * until the first long press.
     */
    private String mActionBookUUID = null;

    /**
     * Returns one shared instance until onDestroy lets it go. The second null check under the
     * class lock stops two threads that both passed the first check from creating two fragments.
     */
    public static DiaryFragment newInstance() {
        if (mDiaryFragment == null) {
            synchronized (DiaryFragment.class) {
                if (mDiaryFragment == null) {
                    mDiaryFragment = new DiaryFragment();
                }
            }
        }
        return mDiaryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the add-book item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.book_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_book:
                // Null leaves out the book_id extra, so AddBookAty receives no book.
                addOrEditBook(null);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_daily, container, false);
        }

        // Must happen before any BookListEvent or BookMenuEvent can reach the @Subscribe methods
        // below.
        BusProvider.getInstance().register(this);
        ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change of the hint but only reloads when the fragment becomes visible; it
        // uses mBookListView, so the view must already be bound.
        if (getUserVisibleHint()) {
            initEvent();
            initData();
        }
    }

    private void initEvent() {
        mBookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DiaryAty.class);
                // Position indexes mBookList, the list the adapter was built from, and DiaryAty
                // receives that book's uuid under book_id.
                intent.putExtra("book_id", mBookList.get(position).getUuid());

                ImageView imageView = (ImageView) view.findViewById(R.id.book_cover);
                // The shared element name bookCover must match the cover view's transition name on
                // the opened screen for the animation to connect.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, "bookCover");

                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
            }
        });

        mBookListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saved before the dialog opens because the dialog's choice comes back later as a
                // BookMenuEvent that carries no book; returning true consumes the press so no
                // click follows.
                mActionBookUUID = mBookList.get(position).getUuid();
                showDeleteDialog();
                return true;
            }
        });
    }

    private void showDeleteDialog() {
        DiaryDialogMenu dialogMenu = new DiaryDialogMenu();
        dialogMenu.show(getFragmentManager(), "dialog_menu");
    }

    /**
     * Removes the book row and every Diary row whose bookUUID matches it, then reads the list
     * again so the book disappears from view.
     */
    private void deleteBook(String uuid) {
        BaseApplication.getLiteOrm().delete(WhereBuilder.create(Book.class).equals("uuid", uuid));
        BaseApplication.getLiteOrm().delete(WhereBuilder.create(Diary.class).equals("bookUUID", uuid));
        refreshListViewData();
    }

    private void initData() {
        mBookList = BaseApplication.getLiteOrm().query(Book.class);
        // An empty table shows mEmptyListView in place of the list.
        if (mBookList.size() == 0) {
            mBookListView.setEmptyView(mEmptyListView);
        }
        mBookListAdapter = new BookListAdapter(mBookList, getContext());
        mBookListView.setAdapter(mBookListAdapter);
    }

    public void addOrEditBook(String bookUUID) {
        Intent intent = new Intent(getActivity(), AddBookAty.class);
        // A null or empty uuid leaves out book_id; otherwise AddBookAty receives the uuid of the
        // book to edit.
        if (!TextUtils.isEmpty(bookUUID)) {
            intent.putExtra("book_id", bookUUID);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Subscribe
    public void subscribeEvent(BookListEvent event) {
        if (event.isRefresh()) {
            refreshListViewData();
        }
    }

    @Subscribe
    public void subscribeDialogEvent(BookMenuEvent event) {

        // Code 1 edits and code 2 deletes the book held in mActionBookUUID; any other code is
        // ignored.
        switch (event.getMenuCode()) {
            case 1:
                addOrEditBook(mActionBookUUID);
                break;
            case 2:
                deleteBook(mActionBookUUID);
                break;
            default:
                break;
        }
    }

    private void refreshListViewData() {
        // Refills the same list object that was passed to the adapter instead of building a new
        // adapter, then reverses the query's order, so a query returning A, B, C shows C, B, A.
        mBookList.clear();
        List<Book> books = BaseApplication.getLiteOrm().query(Book.class);
        mBookList.addAll(books);
        Collections.reverse(mBookList);
        mBookListAdapter.notifyDataSetChanged();

        if (mBookList.size() < 1) {
            mBookListView.setEmptyView(mEmptyListView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. The next main screen gets a new instance,
        // so this one does not keep the destroyed screen's views.
        BusProvider.getInstance().unregister(this);
        mDiaryFragment = null;
    }
}
