/*
 * Lists the wiki entries of one turtle type and opens the detail pager at a tapped entry. The type
 * arrives as an int intent extra, picks the toolbar title, and is passed to WikiDB.getTurtleWiki
 * on an io thread. The result comes back on the main thread, where it becomes the adapter's data
 * and is also copied into mWikiBeanList. A row tap serializes mWikiBeanList together with the row
 * position into the intent for WikiBeanAty.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;
import co.dorroren.turtlemvp.model.dbhelper.wiki.WikiDB;
import co.dorroren.turtlemvp.ui.adapter.WikiListAdapter;
import co.dorroren.turtlemvp.ui.fragment.WikiFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WikiBeanListAty extends AppCompatActivity {
    @BindView(R.id.Wiki_bean_list_toolbar)
    Toolbar mWikiBeanListToolbar;
    @BindView(R.id.Wiki_bean_list_view)
    ListView mWikiBeanListView;

    private WikiListAdapter mWikiListAdapter;

    /**
     * Copy of the loaded entries in adapter order; the row-tap handler sends it whole, so it must
     * hold what the list view shows.
     */
    private List<WikiBean> mWikiBeanList = new ArrayList<>();
    /**
     * Turtle type from the intent; 0 when the extra is absent.
     */
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_bean_list);
        ButterKnife.bind(this);
        initView();
        // Needs the bound toolbar for the title and starts the database load, so it runs after
        // ButterKnife.bind.
        readDataFromIntent();
        initEvent();
    }

    private void initEvent() {
        mWikiBeanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WikiBeanListAty.this, WikiBeanAty.class);
                intent.putExtra("WIKI_BEAN_INDEX", position);
                Bundle bundle = new Bundle();
                // The whole list travels with the tapped position, so the detail screen can page
                // through every entry starting at that one; mWikiBeanList is an ArrayList, which
                // is Serializable, so the cast holds.
                bundle.putSerializable("wiki_bean_bundle_tag", (Serializable) mWikiBeanList);
                intent.putExtra("wiki_bean_intent_tag", bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void initView() {
        mWikiBeanListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAty();
            }
        });
    }

    public void exitAty() {
        // The toolbar path clears the list before finishing; it is kept, as rows may still arrive.
        // The back-key path in endAty does not clear it.
        mWikiBeanList.clear();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void readDataFromIntent() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("wikiTurtleType", 0);
        // A type that matches none of the four WikiFragment constants leaves the toolbar title
        // unchanged, but the load still runs.
        if (mType == WikiFragment.sea_turtle) {
            mWikiBeanListToolbar.setTitle("海龟");
        } else if (mType == WikiFragment.ground_turtle) {
            mWikiBeanListToolbar.setTitle("陆龟");
        } else if (mType == WikiFragment.water_turtle) {
            mWikiBeanListToolbar.setTitle("水龟");
        } else if (mType == WikiFragment.half_water_turtle) {
            mWikiBeanListToolbar.setTitle("半水龟");
        }
        readDataFromWikiDB(mType);
    }

    private void readDataFromWikiDB(final int type) {
        Observable<List<WikiBean>> observable = Observable.create(new Observable.OnSubscribe<List<WikiBean>>() {
            @Override
            public void call(Subscriber<? super List<WikiBean>> subscriber) {
                List<WikiBean> beanList = WikiDB.getTurtleWiki(type);
                subscriber.onNext(beanList);
                subscriber.onCompleted();
            }
        });

        // The query runs on the io scheduler to keep database work off the main thread, and the
        // subscriber runs on the main thread because it touches views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<WikiBean>>() {
                    @Override
                    public void call(List<WikiBean> wikiBeen) {
                        mWikiListAdapter = new WikiListAdapter(wikiBeen, WikiBeanListAty.this);
                        // Appends rather than replaces, keeping mWikiBeanList aligned with the
                        // adapter so that row positions from clicks index the same entries.
                        mWikiBeanList.addAll(wikiBeen);
                        mWikiBeanListView.setAdapter(mWikiListAdapter);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endAty();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void endAty() {
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
