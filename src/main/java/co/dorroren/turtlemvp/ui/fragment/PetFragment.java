/*
 * Runs a virtual turtle in a terrarium page: when the view is created it reads the saved pet state
 * from PetInfo, runs time-based checks for growth, sickness and droppings, then builds the turtle
 * view, loads saved droppings from the database and wires up touch handling. A background tap
 * drops a leaf, and two seconds later the turtle walks to it and eats it. A double tap makes it
 * walk to that spot, dragging moves it, and clicking it pulls its head in. A timer thread posts
 * PET_MOVE to a main-thread Handler every 6 to 10 seconds to trigger random walks. mPetIsAnim and
 * the turtle view's clickable flag are shared guards that keep a new move from starting while one
 * is running. Until a pet is adopted, the adoption dialog appears when the page becomes visible,
 * and its dismiss callback seeds the saved state and builds the pet.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.pet.Shit;
import co.dorroren.turtlemvp.model.sp.PetInfo;
import co.dorroren.turtlemvp.ui.widget.AdoptDialog;
import co.dorroren.turtlemvp.ui.widget.ShowerDialog;
import co.dorroren.turtlemvp.utils.BtnUtil;
import co.dorroren.turtlemvp.utils.LogUtil;
import co.dorroren.turtlemvp.utils.ScreenUtil;

import com.michael.easydialog.EasyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements AdoptDialog.DismissListen so that showAdoptDialog can register this fragment, and
 * onDismiss runs when the adoption dialog closes.
 */
public class PetFragment extends Fragment implements AdoptDialog.DismissListen {
    private final static String TAG = "PetFragment";
    @BindView(R.id.uva_light_iv)
    ImageView mUvaLightIv;
    @BindView(R.id.uvb_light_iv)
    ImageView mUvbLightIv;
    @BindView(R.id.t_machine_iv)
    ImageView mTMachineIv;
    @BindView(R.id.wet_machine_iv)
    ImageView mWetMachineIv;
    @BindView(R.id.shelter)
    ImageView mShelter;
    @BindView(R.id.stone_left)
    ImageView mStoneLeft;
    @BindView(R.id.stone_right)
    ImageView mStoneRight;
    @BindView(R.id.stone_top)
    ImageView mStoneTop;
    @BindView(R.id.cactus)
    ImageView mCactus;
    @BindView(R.id.night_light_iv)
    ImageView mNightLightIv;
    @BindView(R.id.pet_fragment)
    RelativeLayout mPetFragment;
    @BindView(R.id.shower_btn)
    Button mShowerBtn;
    @BindView(R.id.clean_btn)
    Button mCleanBtn;
    @BindView(R.id.cure_btn)
    Button mCureBtn;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.eat_btn)
    Button mEatBtn;
    @BindView(R.id.eat_container)
    ImageView mEatContainer;

    /**
     * Single shared instance handed out by newInstance; onDestroy clears it.
     */
    private static PetFragment petFragment;
    /**
     * Message codes for mHandler: CLICK_END comes from a turtle click, TURTLE_EAT_ANIM from
     * singClick, PLAY_ANIMATION from startPetAnim and PET_MOVE from the timer thread.
     */
    public final int CLICK_END = 0x111;
    private final int LAZY_LOAD = 0x112;
    private final int TURTLE_EAT_ANIM = 0x113;
    private final int PLAY_ANIMATION = 0x114;
    private final int PET_MOVE = 0x200;
    private GestureDetector mGestureDetector;
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * messages posted by the timer thread are handled there rather than on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TURTLE_EAT_ANIM:
                    // arg1 and arg2 carry the tap point from singClick; isEat true makes the walk
                    // end with the eating animation.
                    turtleMoveToXY(msg.arg1, msg.arg2, true);
                    break;
                case PLAY_ANIMATION:
                    // Fires once the one-shot animation from startPetAnim has had time to finish,
                    // so taps and auto-moves work again.
                    mPetIsAnim = false;
                    mPetView.setClickable(true);
                    break;
                case CLICK_END:
                    // Sent two seconds after a turtle click; it plays the head-out animation and
                    // releases the click lock.
                    mPetIsAnim = false;
                    hideAnim2();
                    mPetView.setClickable(true);
                    break;
                case PET_MOVE:
                    // Posted by the timer thread; checkPetStatus decides whether a random walk is
                    // allowed right now.
                    checkPetStatus();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Grades 1 to 4 pick the drawable set in every animation method; any other value leaves the
     * background as it is.
     */
    private int mGrade = 1;//宠物等级
    private int mTurtleWidth = 0;
    private int mTurtleHeight = 0;
    private ImageView mPetView;
    /**
     * Three starting spots, given as fractions of the screen width and height, where index i pairs
     * petPointX[i] with petPointY[i]. On a 1080x1920 screen, index 1 gives (432, 979.2).
     */
    private float[] petPointX = new float[]{0.1f, 0.4f, 0.18f};
    private float[] petPointY = new float[]{0.33f, 0.51f, 0.73f};
    /**
     * True while the turtle is being dragged, walking, eating, curing or hiding. Background taps,
     * cureTurtle, clicks and auto-moves all check it before starting.
     */
    private boolean mPetIsAnim = false;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the turtle; ACTION_UP compares against
     * them to tell a drag from a click.
     */
    private int x0 = 0;
    private int y0 = 0;
    /**
     * Kept across view recreation so onCreateView returns the same hierarchy, and with it the same
     * mPetView.
     */
    private View mView;
    /**
     * Dropping views currently in the layout; cleanShit removes exactly these views.
     */
    private List<ImageView> mShitList = new ArrayList<>();
    /**
     * Non-null from the moment a leaf is shown until the turtle finishes walking to it; while it
     * is set, singClick shows no second leaf.
     */
    private ImageView leaf = null;
    /**
     * True when the turtle faces right, meaning its last walk target lay at or to the right of its
     * centre; turtleMoveToXY flips the view when the direction changes.
     */
    private boolean mHeadDirection = true;
    private Thread mTimerThread;

    public PetFragment() {
    }

    /**
     * Returns the same instance on every call until that instance is destroyed.
     */
    public static PetFragment newInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing callers from each creating one.
        if (petFragment == null) {
            synchronized (PetFragment.class) {
                if (petFragment == null) petFragment = new PetFragment();
            }
        }
        return petFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per instance, but ButterKnife binds it on every call so
        // the fields match the returned view.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_pet, container, false);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen size has to be known before checkIsFirst, because the dropping and
        // start-position maths read mScreenWidth and mScreenHeight.
        initScreenSize();
        checkIsFirst();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this when the page's visibility changes. As long as readFirst is still
        // true, every time the page becomes visible the adoption dialog opens again.
        if (getUserVisibleHint() && PetInfo.readFirst(getContext())) {
            showAdoptDialog();
        }
    }

    /**
     * Ends the auto-move timer. The next main screen gets a new instance, whose initPet starts its
     * own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting the sleeping timer thread makes its loop return. Clearing the static
        // reference makes newInstance build a new fragment next time.
        if (mTimerThread != null) mTimerThread.interrupt();
        petFragment = null;
    }

    /**
     * 判断是否是第一次收养宠物
     */
    private void checkIsFirst() {
        // 已领养且宠物尚未初始化
        if (!PetInfo.readFirst(getContext()) && mPetView == null) {
            // The mPetView check stops a second turtle, a second timer and a second load of
            // droppings when onViewCreated runs again on the cached view.
            checkGrowFlag();
        }
    }

    /**
     * 检测生长标志是否符合条件
     * 判断宠物是否有大便
     */
    private void checkGrowFlag() {
        // Both branches end in initPetInfo, either directly or through checkGrowTime, so any
        // dropping saved by the checks is already in the database when readShitData loads it.
        mGrade = PetInfo.readGrade(getContext());
        LogUtil.e(TAG, "checkGrowFlag() grade " + mGrade);
        //生长到最大阶段，只检测便便时间
        if (mGrade >= 4) {
            LogUtil.e(TAG, "checkGrowFlag() grade >4");
            // At the top grade, sickness is not checked and a new dropping is always a healthy
            // one.
            checkShitTime(false);
            initPetInfo();
        } else { //检测生长时间、生病状态、拉稀时间
            LogUtil.e(TAG, "checkGrowFlag() grade <4");
            checkSickFlag();
            checkGrowTime();
        }
    }

    /**
     * 检测生病标志
     * true
     * false
     */
    private void checkSickFlag() {
        // Once the pet is sick, every new dropping stays a sick one until cureTurtle clears the
        // flag; a healthy pet instead gets the one-day sickness check.
        if (PetInfo.readSickFlag(getContext())) {
            LogUtil.e(TAG, "checkSickFlag() sick flag true");
            checkShitTime(true);
        } else {
            LogUtil.e(TAG, "checkSickFlag() sick flag false");
            checkSickTime();
        }
    }

    /**
     * 检测生长时间
     */
    private void checkGrowTime() {
        long growGapTime = PetInfo.GROW_GAP;//成长间隔时间一周
        long growTime = PetInfo.readLoginTime(getContext());
        // A call made more than a week after the stored login time raises the grade by one and
        // restamps that time, so the next growth comes a week later. The grade is saved before
        // initPetInfo reads it back, so the new look shows at once.
        if (System.currentTimeMillis() - growTime > growGapTime) {
            // The grade is read again from storage. This branch only runs for grades below 4, so
            // one increment tops out at 4, for example 3 becomes 4.
            int grow = PetInfo.readGrade(getContext());
            PetInfo.saveGrade(getContext(), ++grow);
            PetInfo.saveLoginTime(getContext(), System.currentTimeMillis());
        }
        initPetInfo();
    }

    /**
     * 检测宠物是生病便
     */
    private void checkSickTime() {
        long sickGapTime = PetInfo.SICK_GAP;// 生病时间间隔 一天
        long sickTime = PetInfo.readSickTime(getContext());
        // The sick time is the last time the pet fell sick, or the login time before that. From one
        // day after it, a sick dropping is saved and the sick time restamped, and
        // saveSickFlag(true) sends later checks down the sick branch of checkSickFlag.
        if (System.currentTimeMillis() - sickTime >= sickGapTime) {
            LogUtil.e(TAG, "checkSickTime() sick shit true");
            // addShitView also restamps the dropping time, so the six-hour dropping timer restarts
            // from this sick dropping.
            addShitView(true);
            PetInfo.saveSickTime(getContext(), System.currentTimeMillis());
        } else {
            LogUtil.e(TAG, "checkSickTime() sick shit false");
            // A healthy pet that is not yet due to fall sick can still get a healthy dropping once
            // six hours have passed.
            checkShitTime(false);
        }
    }

    /**
     * 检测宠物便间隔时间
     */
    private void checkShitTime(boolean isSick) {
        long shitGapTime = PetInfo.SHIT_GAP;// 垃圾时间间隔 六小时
        long shitTime = PetInfo.readShitTime(getContext());
        // Only one dropping is added per check, however long the gap has been. For example, twenty
        // hours away still yields a single dropping, and the clock restarts from now.
        if (System.currentTimeMillis() - shitTime >= shitGapTime) {
            LogUtil.e(TAG, "checkShitTime() add shit, is sick " + isSick);
            addShitView(isSick);
        }
    }

    /**
     * 增加便便View
     *
     * @param isSick
     */
    private void addShitView(boolean isSick) {
        // This view is never added to the layout; its drawable only supplies the intrinsic size
        // used to bound the random position.
        ImageView imageView = new ImageView(getContext());
        int shitType;
        LogUtil.e(TAG, "addShitView() is sick " + isSick);
        if (isSick) {
            imageView.setImageResource(R.drawable.sick_shit);
            shitType = 1;
            LogUtil.e(TAG, "addShitView() shitType " + shitType);
        } else {
            imageView.setImageResource(R.drawable.health_shit);
            shitType = 0;
            LogUtil.e(TAG, "addShitView() shitType " + shitType);
        }

        // The dropping is only written to the database and appears once readShitData loads it. It
        // lies wholly inside the pet page: at least 35 px below its top and 10 px from its other
        // edges. The page's pager measured itself before it made this page.
        int randomX = (int) (10 + Math.random() * (mScreenWidth - 20 - imageView.getDrawable().getIntrinsicWidth() + 1));
        // Worked example: screen width 1080, page height 1500 and a 60x60 drawable give x = 10 +
        // [0, 1001), which is 10 to 1010 with the right edge at most 1070, and y = 35 + [0, 1396),
        // which is 35 to 1430 with the bottom at most 1490.
        int randomY = (int) (35 + Math.random() * (((View) mPetFragment.getParent()).getMeasuredHeight() - 45
                - imageView.getDrawable().getIntrinsicHeight() + 1));

        //保存便便存在的时间标志
        PetInfo.saveShitTime(getContext(), System.currentTimeMillis());
        //保存生病标志
        PetInfo.saveSickFlag(getContext(), isSick);
        //保存便便类型、坐标
        BaseApplication.getLiteOrm().save(new Shit(randomX, randomY, shitType));
    }

    /**
     * 领养宠物
     */
    private void showAdoptDialog() {
        // The fragment registers itself as the listener, so closing this dialog runs onDismiss.
        AdoptDialog dialog = new AdoptDialog();
        dialog.setDismissListen(this);
        dialog.show(getFragmentManager(), "adopt");
    }

    /**
     * Only the cases below do anything; the other bound ids, such as the stones, the cactus,
     * eat_btn and empty_view, fall through to the empty default.
     */
    @OnClick({R.id.wet_machine_iv, R.id.uva_light_iv, R.id.uvb_light_iv, R.id.night_light_iv, R.id.t_machine_iv, R.id.eat_container, R.id.shelter, R.id.clean_btn, R.id.shower_btn, R.id.cure_btn, R.id.empty_view, R.id.eat_btn, R.id.stone_top, R.id.stone_left, R.id.stone_right, R.id.cactus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shelter://庇护所
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.shelter, 1);
                break;
            case R.id.eat_container://食物盒
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.eat_container, 1);
                break;
            case R.id.uva_light_iv: //uva灯
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.uva_light, 1);
                break;
            case R.id.uvb_light_iv: //uvb灯
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.uvb_light, 1);
                break;
            case R.id.night_light_iv: //夜灯
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.night_light, 1);
                break;
            case R.id.t_machine_iv: //t5灯
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.t_machine, 1);
                break;
            case R.id.wet_machine_iv: //水壶
                BtnUtil.BtnClickAnim(view);
                showDialog(view, R.string.wet_machine, 0);
                break;
            case R.id.clean_btn:
                BtnUtil.BtnClickAnim(view);
                // Removes both the on-screen dropping views and their stored rows.
                cleanShit();
                break;
            case R.id.shower_btn:
                BtnUtil.BtnClickAnim(view);
                showShowerSteps();
                break;
            case R.id.cure_btn:
                BtnUtil.BtnClickAnim(view);
                cureTurtle();
                break;
            default:
                break;
        }
    }

    /**
     * Seeds a new pet at grade 1, restarts the growth and dropping clocks from now, and marks the
     * pet healthy before building it. No time checks run at this point.
     */
    @Override
    public void onDismiss() {
        //保存第一次领养标志 false
        PetInfo.saveFirst(getContext(), false);
        //保存宠物生长等级
        PetInfo.saveGrade(getContext(), 1);
        //保存宠物生长/生病时间标志
        PetInfo.saveLoginTime(getContext(), System.currentTimeMillis());
        //保存宠物生病标志
        PetInfo.saveSickFlag(getContext(), false);

        //保存宠物便便的时间标志
        PetInfo.saveShitTime(getContext(), System.currentTimeMillis());
        initPetInfo();
    }

    /**
     * 初始化信息
     */
    private void initPetInfo() {
        // The turtle is added to the layout before the droppings, so the dropping views, being
        // later children, are drawn on top of it.
        initPet();
        readShitData();
    }

    /**
     * 读取便便数据并在保存的位置显示
     */
    private void readShitData() {
        // Starting from an empty list keeps mShitList equal to the views this call adds.
        mShitList.clear();
        List<Shit> mList = BaseApplication.getLiteOrm().query(Shit.class);
        for (int i = 0; i < mList.size(); i++) {
            Shit shit = mList.get(i);
            ImageView imageView = new ImageView(getContext());
            // Type 1 is a sick dropping and any other value is healthy, matching the 1 and 0
            // written by addShitView.
            if (shit.getType() == 1) {
                imageView.setImageResource(R.drawable.sick_shit);
            } else {
                imageView.setImageResource(R.drawable.health_shit);
            }
            // The stored coordinates become the left and top margins of the view inside
            // mPetFragment.
            addViewForFragment(imageView, (int) shit.getX(), (int) shit.getY());
            mShitList.add(imageView);
            addShitClickEvent(imageView);
        }
        LogUtil.d(TAG, "shit count " + mList.size());
    }

    /**
     * 鉴定便便颜色
     *
     * @param imageView
     */
    private void addShitClickEvent(ImageView imageView) {
        // Tapping any dropping, sick or healthy, opens the same identification image in a dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView shitView = new ImageView(getContext());
                shitView.setImageResource(R.mipmap.idenfy_shit);
                new AlertDialog.Builder(getContext(), R.style.light_dialog).setView(shitView).create().show();
            }
        });
    }

    private void bgEvent() {
        // Every touch on the page background goes through the detector, which sends single and
        // double taps to BgListener.
        mGestureDetector = new GestureDetector(new BgListener());
        mPetFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 初始化
     */
    private void initPet() {
        //初始化宠物
        mGrade = PetInfo.readGrade(getContext());
        // A new turtle view is created and added on every call; checkIsFirst's null check keeps
        // this to once per view.
        initPetView(mGrade);
        //显示控制王国按钮
        mCleanBtn.setVisibility(View.VISIBLE);
        mShowerBtn.setVisibility(View.VISIBLE);
        mCureBtn.setVisibility(View.VISIBLE);

        //背景事件处理
        bgEvent();
        //宠物事件处理
        petEventListener();
        // This starts one timer thread per initPet call; onDestroy interrupts the most recent one.
        startTimerService();
    }

    /**
     * 计时器，让宠物随机移动
     */
    private void startTimerService() {
        mTimerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Math.random times 10 seconds, raised to at least 6 seconds. For example,
                        // 0.37 gives 3700, which becomes 6000, and 0.82 gives 8200, so the wait
                        // falls between 6 and just under 10 seconds.
                        int time = (int) (1000 * (Math.random() * 10));
                        if (time < 6000) time = 6000;
                        Thread.sleep(time);
                        Message message = Message.obtain();
                        message.what = PET_MOVE;
                        // Views are touched only in handleMessage; this thread just posts
                        // PET_MOVE. The loop ends when onDestroy interrupts the thread.
                        mHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        // Returning ends the thread, which is how an interrupt from onDestroy
                        // stops the loop.
                        return;
                    }
                }
            }
        });
        mTimerThread.start();
    }

    /**
     * 检测宠物状态
     */
    private void checkPetStatus() {
        // The turtle moves on its own only while the page is visible, no animation is running, and
        // the turtle is clickable. The click lock and turtleMoveToXY both switch clickability off.
        if (getUserVisibleHint() && !mPetIsAnim && mPetView.isClickable()) {
            {
                //宠物自动移动
                petAutoMove();
            }
        }
    }

    /**
     * 宠物自动移动
     */
    private void petAutoMove() {
        // The target's top-left x lies in [0, screen width minus turtle width) and y lies in [0,
        // page height minus turtle height), with y raised to the shelter's bottom. For example,
        // screen 1080 and a 200-wide turtle give x from 0 to 879; turtleMoveToXY then shifts this
        // target before moving.
        int boundWidth = mScreenWidth - mPetView.getWidth();
        int boundHeight = mPetFragment.getHeight() - mPetView.getHeight();
        int pointX = (int) (boundWidth * Math.random());
        int pointY = (int) (boundHeight * Math.random());
        int boundY = (int) mShelter.getY() + mShelter.getHeight();
        if (pointY < boundY) {
            pointY = boundY;
        }
        turtleMoveToXY(pointX, pointY, false);
    }

    /**
     * 初始化龟
     *
     * @param grade
     */
    private void initPetView(int grade) {
        //定义一个宠物对象
        mPetView = new ImageView(getContext());

        // The grade picks the idle first-frame drawable; outside 1 to 4 the turtle has no
        // background.
        switch (grade) {
            case 1:
                mPetView.setBackgroundResource(R.drawable.walk_1_1);
                break;
            case 2:
                mPetView.setBackgroundResource(R.drawable.walk_2_1);
                break;
            case 3:
                mPetView.setBackgroundResource(R.drawable.walk_3_1);
                break;
            case 4:
                mPetView.setBackgroundResource(R.drawable.walk_4_1);
                break;
            default:
                break;
        }

        // The view has not been laid out yet, so these are 0 here. moveViewWithFinger therefore
        // puts the top-left corner at the chosen spot, lifted by 60 dp.
        mTurtleWidth = mPetView.getWidth();
        mTurtleHeight = mPetView.getHeight();
        mPetFragment.addView(mPetView);
        // nextInt(3) returns 0, 1 or 2, indexing one of the three start spots.
        int index = new Random().nextInt(3);
        moveViewWithFinger(petPointX[index] * mScreenWidth, petPointY[index] * mScreenHeight);
    }

    /**
     * 宠物事件监听
     */
    private void petEventListener() {
        mPetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event. Only an ACTION_UP beyond the distance limits
                // does so, which stops the view's own touch handling from turning a drag into a
                // click.
                boolean move = false;
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x0 = x;
                        y0 = y;
                        // Set on press so auto-moves and background taps wait during a drag. It is
                        // cleared on release before the click listener reads it.
                        mPetIsAnim = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        walk();
                        // Raw screen coordinates are used, so the turtle follows the finger in
                        // screen space.
                        moveViewWithFinger(event.getRawX(), event.getRawY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        noMove();
                        mPetIsAnim = false;
                        //水平移动不大于5dp且垂直移动不大于10dp时,视为点击乌龟
                        if (Math.abs(x - x0) > dip2px(getContext(), 5.0f)
                                || Math.abs(y - y0) > dip2px(getContext(), 10.0f)) {
                            // At a density of 3.0 the limits are 15 px across and 30 px down. A
                            // release 12 px right and 25 px lower is still a click, while one 20
                            // px right counts as a drag.
                            move = true;
                        }
                        break;
                }
                return move;// 此处为true时会屏蔽onTouchEvent事件
            }
        });
        // 点击乌龟时缩头动画
        mPetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e(TAG, "onClick mPetIsAnim-" + mPetIsAnim);
                if (!mPetIsAnim) {
                    hideAnim1();
                    // Turning off clickability blocks repeat clicks and auto-moves until CLICK_END
                    // two seconds later puts the head out and restores it.
                    mHandler.sendEmptyMessageDelayed(CLICK_END, 2000);
                    view.setClickable(false);
                }
            }
        });
    }

    /**
     * 治疗宠物
     */
    private void cureTurtle() {
        // Ignored while another animation runs. The sick flag is cleared even at grade 4, where no
        // cure animation plays, and dropping views already shown stay in place.
        if (!mPetIsAnim) {
            cureAnim();
            //保存宠物健康标志
            PetInfo.saveSickFlag(getContext(), false);
        }
    }

    /**
     * 清理宠物便
     */
    private void cleanShit() {
        // Removing the views and then deleting every Shit row keeps the screen and the database in
        // step, so cleaned droppings do not come back on the next load.
        for (int i = 0; i < mShitList.size(); i++) {
            mPetFragment.removeView(mShitList.get(i));
        }
        mShitList.clear();
        //删除全部便便数据
        BaseApplication.getLiteOrm().delete(Shit.class);
    }

    /**
     * 点击事件
     *
     * @param e
     */
    private void singClick(MotionEvent e) {
        // The tap point is relative to mPetFragment, because the touch listener sits on that view.
        mPetIsAnim = true;
        int x = (int) e.getX();
        int y = (int) e.getY();
        LogUtil.d(TAG, "eat x y " + x + "_" + y);
        if (leaf == null) {
            leaf = showLeaf(x, y);
            Message message = Message.obtain();
            message.arg1 = x;
            message.arg2 = y;
            message.what = TURTLE_EAT_ANIM;
            // The 2000 ms delay matches the 2000 ms fall in showLeaf, so the turtle starts walking
            // as the leaf lands.
            mHandler.sendMessageDelayed(message, 2000);
        }
    }

    /**
     * 手指移动宠物
     *
     * @param X
     * @param Y
     */
    private void moveViewWithFinger(float X, float Y) {
        // The size is read on every call because each background change can change the view's
        // measured size.
        mTurtleWidth = mPetView.getWidth();
        mTurtleHeight = mPetView.getHeight();
        //使 当前ImageView中间处于手指按下位置，不断 X，Y，以确定摆放的位置
        mPetView.setX(X - mTurtleWidth / 2);
        // Centres the view on the point and lifts it 60 dp. For example, a finger at (500, 900) on
        // a 200x150 view at density 3.0 gives x = 400 and y = 900 - 75 - 180 = 645.
        mPetView.setY(Y - mTurtleHeight / 2 - dip2px(getContext(), 60));
    }

    /**
     * 平移动画的范围
     *
     * @param endX
     * @param endY
     */
    private void turtleMoveToXY(final int endX, final int endY, final boolean isEat) {
        // Both guards stay set until onAnimationEnd for a plain walk, or until PLAY_ANIMATION
        // after eating.
        mPetIsAnim = true;
        mPetView.setClickable(false);

        mTurtleWidth = mPetView.getWidth();
        mTurtleHeight = mPetView.getHeight();
        // Facing is decided by comparing the target with the turtle's centre x, while the distance
        // below is measured from its top-left corner.
        int turtleX = (int) mPetView.getX() + mTurtleWidth / 2;

        //根据移动的位置以此判断宠物头的朝向
        int gapX = (int) (endX - mPetView.getX());
        int gapY = (int) (endY - mPetView.getY());
        int distance = (int) Math.sqrt(gapX * gapX + gapY * gapY);
        // Whole seconds per 100 px of distance: a gap of (300, 400) gives 500 px, which is 5 s.
        // Any gap under 100 px gives 0, so the set runs with zero duration.
        long time = distance / 100;
        int resultX;
        int resultY;
        if (endX >= turtleX) {
            // Moving right, the view ends with the target 80% across its width; moving left, its
            // left edge lands on the target. In both cases the target sits 60% down the view. For
            // example, a 200x150 view and a target of (600, 500) give (440, 410).
            resultX = (int) (endX - mTurtleWidth * 0.8F);
            resultY = (int) (endY - mTurtleHeight * 0.6F);
            if (!mHeadDirection) {
                // Passing the current facing flips the view the other way, and mHeadDirection is
                // then updated to match.
                rotationPet(mHeadDirection);
            }
            walk();
            mHeadDirection = true;
        } else {
            resultX = endX;
            resultY = (int) (endY - mTurtleHeight * 0.6F);
            if (mHeadDirection) {
                rotationPet(mHeadDirection);
            }
            walk();
            mHeadDirection = false;
        }

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mPetView, "X", resultX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mPetView, "Y", resultY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000 * time);
        animatorSet.playTogether(animatorX, animatorY);
        // The listener is attached after start; for a set with a nonzero duration, the end
        // callback still arrives later on this thread.
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After eating, the guards stay set: startPetAnim's PLAY_ANIMATION releases them
                // once the eating frames have played. A plain walk returns to the idle frame and
                // releases them right away.
                if (isEat) {
                    eatLeaf();
                    mPetFragment.removeView(leaf);
                    leaf = null;
                } else {
                    noMove();
                    mPetView.setClickable(true);
                    mPetIsAnim = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 显示食物--叶子
     *
     * @param x x
     * @param y y
     * @return ImageView leaf
     */
    private ImageView showLeaf(int x, int y) {
        // The leaf is placed at the tap point, fades in, and falls from the page top to that point
        // over two seconds.
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.leaf);
        addViewForFragment(imageView, x, y);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(imageView, "Alpha", 0f, 1f);
        // Y is the absolute position, so the keyframes run from 0 down to the margin position y in
        // quarter steps.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "Y", 0, y / 4, y / 2, y * 3 / 4, y);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.playTogether(animatorAlpha, animatorY);
        animatorSet.start();

        return imageView;
    }


    /**
     * 添加控件
     *
     * @param imageView
     * @param randomX
     * @param randomY
     */
    private void addViewForFragment(View imageView, int randomX, int randomY) {
        // Wrap-content size with left and top margins puts the view's top-left corner at the given
        // point inside mPetFragment.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = randomX;
        layoutParams.topMargin = randomY;
        mPetFragment.addView(imageView, layoutParams);
    }

    private void showShowerSteps() {
        // No dismiss listener is attached, so closing this dialog changes no pet state.
        ShowerDialog showerDialog = new ShowerDialog();
        showerDialog.show(getFragmentManager(), "shower");
    }

    /**
     * 显示提示框
     *
     * @param view
     * @param id
     * @param gravity
     */
    private void showDialog(View view, int id, int gravity) {
        // The text comes from the string resource id and is shown in a balloon attached to the
        // view, which closes when the user touches outside it.
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        textView.setText(id);
        EasyDialog mDialog = new EasyDialog(getContext());
        mDialog.setLayout(textView)
                .setLocationByAttachedView(view)
                .setBackgroundColor(Color.WHITE)
                .setTouchOutsideDismiss(true)
                .setGravity(gravity)
                .setAnimationTranslationShow(0, 1000, -600, 100, -30, 30, 0)
                .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                .setAnimationTranslationDismiss(0, 500, 800)
                .setAnimationAlphaDismiss(500, 1.0f, 0.0F)
                .show();
    }


    /**
     * 播放宠物一次动画
     */
    private void startPetAnim() {
        mPetIsAnim = true;
        // Assumes the current background is an AnimationDrawable. The wait is the sum of all frame
        // durations plus 300 ms; for example, 8 frames of 100 ms give 1100 ms before
        // PLAY_ANIMATION clears the guard.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) mPetView.getBackground();
        mAnimationDrawable.start();

        int durationTime = 300;
        for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
            durationTime += mAnimationDrawable.getDuration(i);
        }
        LogUtil.e(TAG, "动画时间：" + durationTime);
        mHandler.sendEmptyMessageDelayed(PLAY_ANIMATION, durationTime);
    }

    /**
     * 不动状态
     */
    private void noMove() {
        // Restores the grade's idle first frame; a grade outside 1 to 4 leaves the background
        // unchanged.
        if (mGrade == 1) {
            mPetView.setBackgroundResource(R.drawable.walk_1_1);
        } else if (mGrade == 2) {
            mPetView.setBackgroundResource(R.drawable.walk_2_1);
        } else if (mGrade == 3) {
            mPetView.setBackgroundResource(R.drawable.walk_3_1);
        } else if (mGrade == 4) {
            mPetView.setBackgroundResource(R.drawable.walk_4_1);
        }
    }

    /**
     * 吃叶子
     */
    private void eatLeaf() {
        // Switches to the grade's eating frames, then startPetAnim holds the guard until they have
        // played.
        if (mGrade == 1) {
            mPetView.setBackgroundResource(R.drawable.eat_anim_1);
        } else if (mGrade == 2) {
            mPetView.setBackgroundResource(R.drawable.eat_anim_2);
        } else if (mGrade == 3) {
            mPetView.setBackgroundResource(R.drawable.eat_anim_3);
        } else if (mGrade == 4) {
            mPetView.setBackgroundResource(R.drawable.eat_anim_4);
        }
        startPetAnim();
    }

    /**
     * 走路状态
     */
    private void walk() {
        if (mGrade == 1) {
            mPetView.setBackgroundResource(R.drawable.walk_anim_1);
        } else if (mGrade == 2) {
            mPetView.setBackgroundResource(R.drawable.walk_anim_2);
        } else if (mGrade == 3) {
            mPetView.setBackgroundResource(R.drawable.walk_anim_3);
        } else if (mGrade == 4) {
            mPetView.setBackgroundResource(R.drawable.walk_anim_4);
        }
        // The walking frames keep showing until another method replaces the background, such as
        // noMove at the end of a walk or drag.
        AnimationDrawable mWalkAnim = (AnimationDrawable) mPetView.getBackground();
        mWalkAnim.start();
    }

    /**
     * 把头缩进龟壳
     */
    private void hideAnim1() {
        // Head-in frames started by a turtle click; the matching head-out frames follow from
        // CLICK_END.
        if (mGrade == 1) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_1_1);
        } else if (mGrade == 2) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_2_1);
        } else if (mGrade == 3) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_3_1);
        } else if (mGrade == 4) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_4_1);
        }
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) mPetView.getBackground();
        mAnimationDrawable.start();
    }

    /**
     * 把头从龟壳伸出
     */
    private void hideAnim2() {
        // Head-out frames, run from the CLICK_END message two seconds after the click.
        if (mGrade == 1) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_1_2);
        } else if (mGrade == 2) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_2_2);
        } else if (mGrade == 3) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_3_2);
        } else if (mGrade == 4) {
            mPetView.setBackgroundResource(R.drawable.hide_anim_4_2);
        }
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) mPetView.getBackground();
        mAnimationDrawable.start();
    }

    /**
     * 治愈动画
     */
    private void cureAnim() {
        // Grades 1 to 3 play a cure animation and hold the guard until it ends. Grade 4 has no
        // cure animation and only clears the guard.
        if (mGrade == 1) {
            mPetView.setBackgroundResource(R.drawable.cure_anim_1);
            startPetAnim();
        } else if (mGrade == 2) {
            mPetView.setBackgroundResource(R.drawable.cure_anim_2);
            startPetAnim();
        } else if (mGrade == 3) {
            mPetView.setBackgroundResource(R.drawable.cure_anim_3);
            startPetAnim();
        } else if (mGrade == 4) {
            //无切换动画
            mPetIsAnim = false;
        }
    }

    /**
     * 龟旋转
     *
     * @param right 向右移动
     */
    private void rotationPet(boolean right) {
        // Rotates around the vertical axis to mirror the turtle. true turns 0 to 180 degrees,
        // facing left, and false turns 180 to 360 degrees, facing right again.
        if (right) {
            ObjectAnimator oba = ObjectAnimator.ofFloat(mPetView, "RotationY", 0f, 180f);
            oba.start();
        } else {
            ObjectAnimator oba = ObjectAnimator.ofFloat(mPetView, "RotationY", 180f, 360f);
            oba.start();
        }
    }


    /**
     * 初始化屏幕宽高
     */
    private void initScreenSize() {
        // The full screen size, not the page size, sets the x bound for random walks and droppings
        // and scales the start spots.
        DisplayMetrics mScreenSize = ScreenUtil.getScreenSize(getActivity());
        mScreenWidth = mScreenSize.widthPixels;
        mScreenHeight = mScreenSize.heightPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转
     */
    private int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 5 dp at a density of 2.75 gives 13.75 + 0.5, which is 14
        // px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转
     */
    private int px2dip(Context context, float pxValue) {
        // Rounds to the nearest dp: 30 px at a density of 3.0 gives 10 + 0.5, which is 10 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Gets background taps from mGestureDetector. A single tap is confirmed only after the
     * double-tap timeout, so a double tap never also drops a leaf.
     */
    private class BgListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!mPetIsAnim) singClick(e);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mPetIsAnim) {
                // The walk goes to the tap point without a leaf; isEat is false, so it ends idle
                // and releases the guards.
                turtleMoveToXY((int) e.getX(), (int) e.getY(), false);
            }
            return super.onDoubleTap(e);
        }
    }
}
