/*
 * Shows a share-target picker as a pop-up with four image buttons inflated from share_pop, sized
 * to the full screen width and a fifth of the screen height. The constructor measures the screen,
 * inflates the layout and registers the window itself as the click listener for all four buttons.
 * It then sets the size and touch handling. onClick maps the clicked id to a SHARE_MEDIA value,
 * passes it to the OnDirSelectLister and dismisses; a touch outside the window also closes it.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import co.dorroren.turtlemvp.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.share_friend)
    ImageView mShareFriend;
    @BindView(R.id.share_circle)
    ImageView mShareCircle;
    @BindView(R.id.share_qq)
    ImageView mShareQq;
    @BindView(R.id.share_sina)
    ImageView mShareSina;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private ImageView mWXFriend;
    private ImageView mWXCircle;
    private ImageView mQQ;
    private ImageView mSina;
    private OnDirSelectLister mOnDirSelectLister;
    private View mConvertView;


    public interface OnDirSelectLister
    {
        /**
         * Receives the chosen share platform, before the window dismisses.
         */
        void OnSelected(SHARE_MEDIA media);
    }

    @Override
    public void onClick(View v)
    {
        // Only the four button ids are handled; a click from any other view does nothing and
        // leaves the window open.
        switch (v.getId())
        {
            case R.id.share_friend:
                mOnDirSelectLister.OnSelected(SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.share_circle:
                mOnDirSelectLister.OnSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case R.id.share_qq:
                mOnDirSelectLister.OnSelected(SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.share_sina:
                mOnDirSelectLister.OnSelected(SHARE_MEDIA.SINA);
                dismiss();
                break;
        }
    }

    public SharePopWindow(Context context, OnDirSelectLister onDirSelectLister) {
        // Must run before setWidth and setHeight below, because they read the mWidth and mHeight
        // this call fills in.
        calWidthAndHeight(context);
        mContext = context;
        mOnDirSelectLister=onDirSelectLister;
        mConvertView = LayoutInflater.from(context).inflate(R.layout.share_pop, null);
        mWXFriend = (ImageView) mConvertView.findViewById(R.id.share_friend);
        mWXCircle = (ImageView) mConvertView.findViewById(R.id.share_circle);
        mQQ = (ImageView) mConvertView.findViewById(R.id.share_qq);
        mSina = (ImageView) mConvertView.findViewById(R.id.share_sina);
        // All four buttons share this window as their listener, so onClick tells them apart by
        // view id.
        mWXFriend.setOnClickListener(this);
        mWXCircle.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mSina.setOnClickListener(this);
        setContentView(mConvertView);
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);

        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Consumes only ACTION_OUTSIDE, after dismissing; every other event returns false, so
        // touches still reach the buttons.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置窗口的宽和高
     */
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        // Width is the full screen width and height is a fifth of the screen height, truncated.
        // For example, a display 1920 pixels tall gives a window 384 pixels tall.
        mHeight = (int) (outMetrics.heightPixels * 0.2);
    }
}
