/*
 * Shows the photos in a turtle_pictures folder under the public Pictures directory as a
 * four-column grid whose first cell opens the camera. Creating the view sets up the grid and
 * requests write-storage permission; once granted, the folder is created and readPictures lists it
 * on an IO thread and puts the paths into mList on the main thread. Tapping the first cell
 * captures a photo with the TakePhoto library into a new file in that folder, and a successful
 * capture or a RefreshGalleryEvent from the Otto bus reloads the grid. Other cells open a review
 * screen for that picture.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.Constant;
import co.dorroren.turtlemvp.ui.activity.PictureReviewAty;
import co.dorroren.turtlemvp.ui.adapter.NewGalleryAdapter;
import co.dorroren.turtlemvp.ui.eventbus.RefreshGalleryEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.ui.widget.SquareItemDecoration;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TResult;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GalleryFragment extends TakePhotoFragment implements NewGalleryAdapter.GalleryItemClickListen {
    private static final String TAG = "GalleryFragment";

    private static GalleryFragment mGalleryFragment;
    private View mView;
    @BindView(R.id.gallery_recycler_view)
    RecyclerView mGalleryRecyclerView;


    /**
     * Grid content: index 0 holds the camera resource URI string and the rest hold absolute file
     * paths; onGalleryItemClick relies on this layout.
     */
    private List<String> mList = new ArrayList<>();
    private NewGalleryAdapter mAdapter;

    private String imageDir;
    /**
     * Set only by createDir, after permission is granted and storage is mounted; takePhoto and
     * readPictures read it, so it is null before that.
     */
    private File mTurtlePath;

    /**
     * Returns the shared instance, creating it when none exists yet or the last one was destroyed.
     */
    public static GalleryFragment newInstance() {
        if (mGalleryFragment == null) {
            synchronized (GalleryFragment.class) {
                mGalleryFragment = new GalleryFragment();
            }
        }
        return mGalleryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gallery, container, false);
            // Binding and bus registration happen only with the first inflation, so a reused view
            // is not bound or registered twice.
            ButterKnife.bind(this, mView);
            BusProvider.getInstance().register(this);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mGalleryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A kept view already has its spacing.
        if (mGalleryRecyclerView.getItemDecorationCount() == 0) {
            mGalleryRecyclerView.addItemDecoration(new SquareItemDecoration(3));
        }
        // The adapter is built over mList, which readPictures later clears and refills.
        mAdapter = new NewGalleryAdapter(getActivity(), mList, this);
        mGalleryRecyclerView.setAdapter(mAdapter);

        // The grid stays empty until the permission answer arrives, because loading needs the
        // folder that createDir makes after it.
        checkStoragePermission();
    }

    @Override
    public void onGalleryItemClick(View view, int position) {
        // Index 0 is the camera entry that readPictures always puts first.
        if (position == 0) {
            try {
                takePhoto();
            } catch (IOException e) {
                e.printStackTrace();
                Snackbar.make(mGalleryRecyclerView, R.string.load_failed, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(getActivity(), PictureReviewAty.class);
            // Passes the tapped picture's path; the shared element name pic_review must match the
            // review screen's image for the animation to connect.
            intent.putExtra(Constant.img_show_intent_tag, mList.get(position));

            ImageView imageView = (ImageView) view.findViewById(R.id.gallery_item_iv);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, "pic_review");
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        }
    }

    private void takePhoto() throws IOException {
        // The timestamp becomes the temp file prefix, and createTempFile adds a unique number
        // before .jpg, so two shots in the same second still get different files.
        String imgName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());

        // Creates the folder again if it was removed after createDir ran.
        if (!mTurtlePath.exists()) {
            mTurtlePath.mkdir();
        }

        File file = File.createTempFile(
                imgName,
                ".jpg",
                mTurtlePath);
        Uri photoUri = Uri.fromFile(file);
        getTakePhoto().onPickFromCapture(photoUri);
    }

    @Override
    public void takeSuccess(TResult result) {
        // A finished capture shows up only after the folder is read again.
        super.takeSuccess(result);
        readPictures();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Snackbar.make(mGalleryRecyclerView, R.string.load_failed, Snackbar.LENGTH_SHORT).show();
    }

    private void checkStoragePermission() {
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // When granted, the folder is made and loaded; when denied, only a message
                        // appears and mTurtlePath stays null.
                        if (aBoolean) {
                            createDir();
                            readPictures();
                        } else {
                            SnackbarUtil.showSnackbarShort(mGalleryRecyclerView, R.string.no_sd_permission);
                        }
                    }
                });
    }

    private void createDir() {
        // Without mounted external storage, mTurtlePath stays unset and only a message appears.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Snackbar.make(mGalleryRecyclerView, "存储器不可用", Snackbar.LENGTH_SHORT).show();
        } else {
            File rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            mTurtlePath = new File(rootPath + "/turtle_pictures");
            if (!mTurtlePath.exists()) {
                mTurtlePath.mkdir();
            }
        }
    }

    /**
     * Lists the folder on an IO thread and hands the result to the main thread, where the adapter
     * may be notified.
     */
    private void readPictures() {
        try {
            Observable.create(new Observable.OnSubscribe<List<String>>() {
                @Override
                public void call(Subscriber<? super List<String>> subscriber) {
                    try {
                        String rootPath = mTurtlePath.getAbsolutePath();

                        File dir = new File(rootPath);
                        File[] fileList = dir.listFiles();

                        // listFiles returns null for a missing or unreadable folder; the exception
                        // that follows is caught below and nothing is emitted.
                        int size = fileList.length;
                        List<String> list = new ArrayList<>();

                        // First grid cell is the camera entry, backed by a bundled resource
                        Uri fistImgUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.mipmap.camera);
                        if (!list.contains(fistImgUri))
                            list.add(fistImgUri.toString());

                        // Walks the array from its last index to its first, so for [a, b, c] the
                        // grid shows camera, c, b, a.
                        for (int i = size - 1; i >= 0; i--) {
                            String path = fileList[i].getAbsolutePath();
                            // Files of 1000 bytes or less are deleted instead of shown, which
                            // includes an empty file that takePhoto created if nothing was written
                            // into it.
                            if (fileList[i].length() > 1000) {
                                if (!list.contains(path))
                                    list.add(path);
                            } else {
                                fileList[i].delete();
                            }
                        }
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> stringList) {
                            // Cleared and refilled in place so mList stays the same list object
                            // that was passed to the adapter.
                            mList.clear();
                            mList.addAll(stringList);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, made once a view exists; the next main
        // screen gets a new instance.
        if (mView != null) BusProvider.getInstance().unregister(this);
        mGalleryFragment = null;
    }

    @Subscribe
    public void subscribeEvent(RefreshGalleryEvent event) {
        // Only an event whose refresh flag is true reads the folder again.
        if (event.getRefresh()) {
            readPictures();
        }
    }
}
