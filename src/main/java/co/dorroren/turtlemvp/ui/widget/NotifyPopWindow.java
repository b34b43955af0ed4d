/*
 * Shows a full-width pop-up menu with three text options inflated from notify_pop_window. The
 * constructor first inflates and configures the window, then wires the clicks. Each click reports
 * the tapped view and a fixed option label to the NotifyMenuListen given at construction, then
 * closes the window. A touch outside the window also closes it.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;

public class NotifyPopWindow extends PopupWindow {
    private TextView mTvOnce, mEdTv, mCustomTv;
    private Context mContext;
    private NotifyMenuListen mMenuListen;
    private View mView; //布局View

    public NotifyPopWindow(Context context, NotifyMenuListen listen){
        super(context);
        mMenuListen = listen;
        mContext = context;
        // initView must run before initEvent, because initEvent attaches listeners to the
        // TextViews that initView looks up; in the other order those fields would still be null.
        initView();
        initEvent();
    }

    private void initEvent() {
        mTvOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fixed label for this option to the listener. Dismissing after the
                // callback means every choice closes the menu.
                mMenuListen.onMenuClick(v,"只响一次");
                dismiss();
            }
        });

        mEdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuListen.onMenuClick(v,"每天");
                dismiss();
            }
        });

        mCustomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuListen.onMenuClick(v,"自定义");
                dismiss();
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied; the window size
        // comes from setWidth and setHeight below.
        mView = inflater.inflate(R.layout.notify_pop_window, null);
        mTvOnce = (TextView) mView.findViewById(R.id.notify_once);
        mEdTv = (TextView) mView.findViewById(R.id.notify_everyday);
        mCustomTv = (TextView) mView.findViewById(R.id.notify_custom);
        setContentView(mView);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        // Together with the background set below, focusable and outside-touchable let the window
        // receive outside touches, so the interceptor can close it.
        setOutsideTouchable(true);

        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.dir_popwindow_anim);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                int action = event.getAction();
                boolean isDismiss = false;

                //屏幕外点击关闭popupWindow
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    isDismiss = true;
                }
                return isDismiss;
            }
        });
    }

    //菜单点击回调接口
    public interface NotifyMenuListen{
        /**
         * Called with the tapped view and its fixed option label, just before the window dismisses
         * itself.
         */
        void onMenuClick(View v,String str);
    }
}
