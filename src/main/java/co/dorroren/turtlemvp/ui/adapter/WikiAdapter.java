/*
 * Builds one ViewPager page per WikiBean. instantiateItem inflates a fresh layout, initView points
 * the shared view fields at that page's widgets, and initData copies them into three ordered
 * lists. chooseColor, loadData and initEvent then tint, fill and wire that page. The order matters
 * because each step reads the fields and lists the step before it set, and those fields hold the
 * widgets of the page built last. The numeric class ID picks the colour set, the attribute labels
 * and the square counts, and taps on the detail tiles open dialogs that receive the bean and the
 * tile's colour.
 */
package co.dorroren.turtlemvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;
import co.dorroren.turtlemvp.ui.widget.AgeDialog;
import co.dorroren.turtlemvp.ui.widget.FoodDialog;
import co.dorroren.turtlemvp.ui.widget.LocationDialog;
import co.dorroren.turtlemvp.ui.widget.SizeDialog;
import co.dorroren.turtlemvp.utils.BtnUtil;
import co.dorroren.turtlemvp.utils.LogUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.michael.easydialog.EasyDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WikiAdapter extends PagerAdapter {

	private static final String TAG = "WikiAdapter";
	private List<WikiBean> mWikiBeanList;
	private Context mContext;
	private FragmentManager mFragmentManager;
	LinearLayout mAttrsColor;
	LinearLayout mInteractive;
	LinearLayout mReproduce;
	LinearLayout mEats;
	LinearLayout mArtistic;
	LinearLayout mFeeding;
	LinearLayout mRare;
	TextView mWikiContent;
	RelativeLayout mSize;
	RelativeLayout mTemperature;
	RelativeLayout mFood;
	RelativeLayout mLocation;
	RelativeLayout mPicAndNameShow;
	ImageView mWikiBeanPicShow;
	TextView mWikiBeanCnName;
	TextView mWikiBeanEnName;
	TextView mInteractiveTv;
	TextView mReproduceTv;
	TextView mEatsTv;
	TextView mArtisticTv;
	TextView mFeedingTv;
	TextView mRareTv;
	TextView mLocationTxt;
	ImageView mLocationPic;
	SimpleDraweeView mSizeIv;
	TextView mFoodDetail;
	ImageView mFruit;
	ImageView mVegetable;
	ImageView mShell;
	ImageView mInsect;
	ImageView mMeat;
	ImageView mSeaweed;
	ImageView mShrimp;
	ImageView mFish;
	ImageView mBird;
	TextView mTemp;
	TextView mAge;
	LinearLayout mFoodPicContainer;

	/**
	 * Seven colours per class, matched by index to the seven views initData puts in mViewList, so
	 * the first tints mAttrsColor and the last tints mWikiContent.
	 */
	private static final int[] blueLayout = new int[]{R.color.blue1, R.color.blue3, R.color.blue4,
			R.color.blue5, R.color.blue6, R.color.blue7, R.color.blue8};
	private static final int[] greenLayout = new int[]{R.color.green1, R.color.green3, R.color.green4,
			R.color.green5, R.color.green6, R.color.green7, R.color.green8};
	private static final int[] redLayout = new int[]{R.color.red1, R.color.red3, R.color.red4,
			R.color.red5, R.color.red6, R.color.red7, R.color.red8};
	private static final int[] yellowLayout = new int[]{R.color.yellow1, R.color.yellow3, R.color.yellow4,
			R.color.yellow5, R.color.yellow6, R.color.yellow7, R.color.yellow8};

	/**
	 * Square colour per class, read at classId - 1: class 1 gets blue2, 2 gets yellow2, 3 gets
	 * green2 and 4 gets red2, which matches the main colour each class gets in chooseColor.
	 */
	private static final int[] squareColor = new int[]{R.color.blue2, R.color.yellow2, R.color.green2,R.color.red2};


	/**
	 * Rebuilt by initData for each page; the order of these three lists decides which colour,
	 * label and square row each widget receives.
	 */
	private List<View> mViewList = new ArrayList<>();
	private List<TextView> mTextViewList = new ArrayList<>();
	private List<LinearLayout> mLinearLayoutList = new ArrayList<>();

	/**
	 * Class IDs parsed from WikiBean.getClassID(); any other value leaves the page with its layout
	 * colours and no label or square changes.
	 */
	private static final int seaTurtle = 1;
	private static final int groundTurtle = 2;
	private static final int waterTurtle = 3;
	private static final int halfWaterTurtle = 4;

	// 海洋龟的属性
	private String[] seaAttr = new String[]{"观赏性", "繁殖难度", "食量", "稀有度", "水性"};
	/**
	 * Labels go to mTextViewList by index, so the i-th entry lands on the i-th row whatever that
	 * row's view ID says, and it must pair with the i-th value built in switchHeadLayout.
	 */
	private String[] groundAttr = new String[]{"观赏性", "繁殖难度", "食量", "稀有度", "饲养难度","互动性"};
	private String[] waterAttr = new String[]{"观赏性", "繁殖难度", "食量", "稀有度", "互动性","水性"};



	/**
	 * 给定父容器 向父容器中添加一个子view 并返回要显示的view
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		WikiBean wikiBean = mWikiBeanList.get(position);
		// getClassID() must hold an integer string; anything else throws NumberFormatException
		// here, before the page is added.
		int classInt = Integer.parseInt(wikiBean.getClassID());
		View baseView = View.inflate(mContext, R.layout.new_wiki_bean_layout, null);
		// initView must run before initData, which copies the fields it sets into the lists, and
		// both must run before chooseColor, which tints through those lists.
		initView(baseView);
		initData();
		chooseColor(classInt,wikiBean);
		loadData(classInt,wikiBean);
		initEvent(wikiBean);
		container.addView(baseView);
		return baseView;
	}

	/**
	 * Each listener captures this page's bean, so a tap shows the bean of the page it was attached
	 * to, even after the fields move on to a newer page.
	 */
	private void initEvent(final WikiBean wikiBean) {
		mWikiContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BtnUtil.BtnClickAnim(view);
				// The cast relies on the background being a ColorDrawable, as the colour resource
				// set by switchMainColor gives.
				ColorDrawable mainBg = (ColorDrawable) view.getBackground();
				int bgColor = mainBg.getColor();
				//自定义dialog
				showTextDialog(wikiBean.getDes(), view, bgColor, 0);
			}
		});

		mLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BtnUtil.BtnClickAnim(view);
				Bundle bundle = getBundle(view, wikiBean);
				LocationDialog locationDialog = new LocationDialog();
				locationDialog.setArguments(bundle);
				locationDialog.show(mFragmentManager, "location");
			}
		});

		mFood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BtnUtil.BtnClickAnim(view);
				Bundle bundle = getBundle(view, wikiBean);
				FoodDialog foodDialog = new FoodDialog();
				foodDialog.setArguments(bundle);
				foodDialog.show(mFragmentManager,"food");
			}
		});

		mTemperature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BtnUtil.BtnClickAnim(view);
				Bundle bundle = getBundle(view, wikiBean);
				// The temperature tile opens AgeDialog.
				AgeDialog ageDialog = new AgeDialog();
				ageDialog.setArguments(bundle);
				ageDialog.show(mFragmentManager, "age");
			}
		});

		mSize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BtnUtil.BtnClickAnim(view);
				Bundle bundle = getBundle(view, wikiBean);
				SizeDialog sizeDialog = new SizeDialog();
				sizeDialog.setArguments(bundle);
				sizeDialog.show(mFragmentManager, "size");
			}
		});

	}

	@NonNull
	private Bundle getBundle(View view, WikiBean wikiBean) {
		ColorDrawable mainBg = (ColorDrawable) view.getBackground();
		int bgColor = mainBg.getColor();
		Bundle bundle = new Bundle();
		bundle.putSerializable("WIKI_BEAN", wikiBean);
		bundle.putInt("WIKI_BG_COLOR", bgColor);
		return bundle;
	}

	/**
	 * Shows the text in a bubble anchored to the tapped view and tinted with its colour, closing
	 * on a touch outside; gravity goes straight to EasyDialog, and the only caller passes 0.
	 */
	private void showTextDialog(String richText, View view, int color, int gravity) {
		TextView textView = new TextView(mContext);
		textView.setText(richText);
		EasyDialog dialog = new EasyDialog(mContext)
				.setLayout(textView)
				.setLocationByAttachedView(view)
				.setBackgroundColor(color)
				.setTouchOutsideDismiss(true)
				.setGravity(gravity)
				.setAnimationTranslationShow(0, 1000, -600, 100, -30, 30, 0)
				.setAnimationAlphaShow(1000, 0.3f, 1.0f)
				.setAnimationTranslationDismiss(0, 500, 800)
				.setAnimationAlphaDismiss(500, 1.0f, 0.0f);
		dialog.show();
	}


	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public WikiAdapter(List<WikiBean> wikiBeanList, Context mContext, FragmentManager fragmentManager) {
		// Reverses the passed list in place, so the caller's list changes too and page 0 shows
		// what was the last bean.
		Collections.reverse(wikiBeanList);
		mWikiBeanList = wikiBeanList;
		this.mContext = mContext;
		this.mFragmentManager = fragmentManager;
	}

	@Override
	public int getCount() {
		return mWikiBeanList.size();
	}

	/**
	 * view 引用的当前对象
	 * object 要显示的对象（instantiateItem 的返回值）
	 * 控制显示需求
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity is enough.
		return view == object;
	}


	private void initView(View baseView) {
		mInteractiveTv = (TextView) baseView.findViewById(R.id.interactive_tv);
		mInteractive = (LinearLayout) baseView.findViewById(R.id.interactive);
		mReproduceTv = (TextView) baseView.findViewById(R.id.reproduce_tv);
		mReproduce = (LinearLayout) baseView.findViewById(R.id.reproduce);
		mEatsTv = (TextView) baseView.findViewById(R.id.eats_tv);
		mEats = (LinearLayout) baseView.findViewById(R.id.eats);
		mArtisticTv = (TextView) baseView.findViewById(R.id.artistic_tv);
		mArtistic = (LinearLayout) baseView.findViewById(R.id.artistic);
		mFeedingTv = (TextView) baseView.findViewById(R.id.feeding_tv);
		mFeeding = (LinearLayout) baseView.findViewById(R.id.feeding);
		mRareTv = (TextView) baseView.findViewById(R.id.rare_tv);
		mRare = (LinearLayout) baseView.findViewById(R.id.rare);
		mAttrsColor = (LinearLayout) baseView.findViewById(R.id.attrs_color);
		mPicAndNameShow = (RelativeLayout) baseView.findViewById(R.id.pic_and_name_show);
		mWikiBeanPicShow = (SimpleDraweeView) baseView.findViewById(R.id.wiki_bean_pic_show);
		mWikiBeanCnName = (TextView) baseView.findViewById(R.id.wiki_bean_cn_name);
		mWikiBeanEnName = (TextView) baseView.findViewById(R.id.wiki_bean_en_name);
		mLocation = (RelativeLayout) baseView.findViewById(R.id.location);

		mLocationTxt = (TextView) baseView.findViewById(R.id.location_txt);
		mLocationPic = (SimpleDraweeView) baseView.findViewById(R.id.location_pic);

		mSize = (RelativeLayout) baseView.findViewById(R.id.size);
		mSizeIv = (SimpleDraweeView) baseView.findViewById(R.id.size_iv);

		mFood = (RelativeLayout) baseView.findViewById(R.id.food);
		mFoodDetail = (TextView) baseView.findViewById(R.id.food_detail);
		mFoodPicContainer = (LinearLayout) baseView.findViewById(R.id.food_pic_container);

		mFruit = (ImageView) baseView.findViewById(R.id.fruit);
		mVegetable = (ImageView) baseView.findViewById(R.id.vegetable);
		mShell = (ImageView) baseView.findViewById(R.id.shell);
		mInsect = (ImageView) baseView.findViewById(R.id.insect);

		mMeat = (ImageView) baseView.findViewById(R.id.meat);
		mSeaweed = (ImageView) baseView.findViewById(R.id.seaweed);
		mShrimp = (ImageView) baseView.findViewById(R.id.shrimp);
		mFish = (ImageView) baseView.findViewById(R.id.fish);
		mBird = (ImageView) baseView.findViewById(R.id.bird);



		mTemperature = (RelativeLayout) baseView.findViewById(R.id.temperature);
		mTemp = (TextView) baseView.findViewById(R.id.temp);
		mAge = (TextView) baseView.findViewById(R.id.age);

		mWikiContent = (TextView) baseView.findViewById(R.id.wiki_content);
	}



	/**
	 * Clears first so the lists hold only the current page's widgets; without this they would grow
	 * by seven, six and six entries per page and the fixed indexes would keep pointing at the
	 * first page.
	 */
	private void initData() {
		mViewList.clear();
		mViewList.add(mAttrsColor);
		mViewList.add(mPicAndNameShow);
		mViewList.add(mLocation);
		mViewList.add(mSize);
		mViewList.add(mFood);
		mViewList.add(mTemperature);
		mViewList.add(mWikiContent);

		mTextViewList.clear();
		mTextViewList.add(mInteractiveTv);
		mTextViewList.add(mReproduceTv);
		mTextViewList.add(mEatsTv);
		mTextViewList.add(mArtisticTv);
		mTextViewList.add(mFeedingTv);
		mTextViewList.add(mRareTv);

		mLinearLayoutList.clear();
		mLinearLayoutList.add(mInteractive);
		mLinearLayoutList.add(mReproduce);
		mLinearLayoutList.add(mEats);
		mLinearLayoutList.add(mArtistic);
		mLinearLayoutList.add(mFeeding);
		mLinearLayoutList.add(mRare);
	}






	/**
	 * Only classes 1 to 4 change the colours; switchHeadLayout runs for every class but does
	 * nothing for the others.
	 */
	private void chooseColor(int classId,WikiBean wikiBean) {
		LogUtil.d(TAG, classId + "  ----   ");
		switch (classId) {
			case seaTurtle:
				switchMainColor(blueLayout);
				break;
			case waterTurtle:
				switchMainColor(greenLayout);
				break;
			case groundTurtle:
				switchMainColor(yellowLayout);
				break;
			case halfWaterTurtle:
				switchMainColor(redLayout);
				break;
		}
		switchHeadLayout(classId, wikiBean);
	}

	/**
	 * Sea turtles fill five labels and squares, so the sixth row keeps its layout defaults. Water
	 * and half-water turtles and ground turtles fill all six.
	 */
	private void switchHeadLayout(int classId, WikiBean wikiBean) {
		// arr stays null for an unknown class, which skips the squares below.
		int[] arr = null;
		if (classId == seaTurtle) {
			for (int i = 0; i < seaAttr.length; i++) {
				mTextViewList.get(i).setText(seaAttr[i]);
			}
			// Every rating string must parse as an integer; a failure throws out of
			// instantiateItem, unlike the text in loadData, which sits in a try block.
			int artisticCount = Integer.parseInt(wikiBean.getArtistic());
			int reproduceCount = Integer.parseInt(wikiBean.getReproduce());
			int eatCount = Integer.parseInt(wikiBean.getEat());
			int rareCount = Integer.parseInt(wikiBean.getRare());
			int swimming = Integer.parseInt(wikiBean.getSwimming());
			arr = new int[]{artisticCount, reproduceCount, eatCount, rareCount, swimming};
		}else if(classId==waterTurtle||classId==halfWaterTurtle){
			for (int i = 0; i < waterAttr.length; i++) {
				mTextViewList.get(i).setText(waterAttr[i]);
			}
			int artisticCount = Integer.parseInt(wikiBean.getArtistic());
			int reproduceCount = Integer.parseInt(wikiBean.getReproduce());
			int eatCount = Integer.parseInt(wikiBean.getEat());
			int rareCount = Integer.parseInt(wikiBean.getRare());
			int interactiveCount = Integer.parseInt(wikiBean.getInteractive());
			int swimming = Integer.parseInt(wikiBean.getSwimming());
			arr = new int[]{artisticCount, reproduceCount, eatCount, rareCount, interactiveCount, swimming};
		} else if (classId == groundTurtle) {
			for (int i = 0; i < groundAttr.length; i++) {
				mTextViewList.get(i).setText(groundAttr[i]);
			}
			int artisticCount = Integer.parseInt(wikiBean.getArtistic());
			int reproduceCount = Integer.parseInt(wikiBean.getReproduce());
			int eatCount = Integer.parseInt(wikiBean.getEat());
			int rareCount = Integer.parseInt(wikiBean.getRare());
			int feedingCount = Integer.parseInt(wikiBean.getFeeding());
			int interactiveCount = Integer.parseInt(wikiBean.getInteractive());
			arr = new int[]{artisticCount, reproduceCount, eatCount, rareCount, feedingCount, interactiveCount};
		}

		if(arr!=null){
			loadHeadSquare(arr, classId);
		}

	}

	/**
	 * Colours the first arr[i] children of row i. For example, a rare count of 3 on a sea turtle
	 * tints the first three squares of the fourth row with blue2 and leaves the rest as laid out.
	 * Zero colours nothing, and a count above the row's child count makes getChildAt return null
	 * and throw.
	 */
	private void loadHeadSquare(int[] arr, int classId) {
		for (int i = 0; i < arr.length; i++) {
			LinearLayout layout = mLinearLayoutList.get(i);
			for (int j = 0; j < arr[i]; j++) {
				layout.getChildAt(j).setBackgroundResource(squareColor[classId-1]);
			}
		}
	}


	/**
	 * Pairs each view with the colour at the same index, so colorLayout needs at least as many
	 * entries as mViewList; as built, both hold 7, which the log line prints.
	 */
	private void switchMainColor(int[] colorLayout) {
		LogUtil.d(TAG, mViewList.size() + "==" + colorLayout.length);
		for (int i = 0; i < mViewList.size(); i++) {
			mViewList.get(i).setBackgroundResource(colorLayout[i]);
		}
	}

	private void loadData(int classId,WikiBean wikiBean) {
		// Water and half-water turtles shrink the food text to 10sp.
		if (classId == waterTurtle||classId==halfWaterTurtle) {
			mFoodDetail.setTextSize(10f);
		}
		// Any exception skips the remaining steps and is only printed, so a missing field leaves
		// the later widgets with their layout defaults.
		try {
			mWikiBeanCnName.setText(wikiBean.getName());
			mWikiBeanEnName.setText(wikiBean.getEnglishName());
			mWikiContent.setText(wikiBean.getDes());
			// Pictures load from the app's assets by the bean's pic name: the main image adds
			// .png, while the location and size images add a fixed suffix before .png.
			mWikiBeanPicShow.setImageURI(Uri.parse("asset://co.dorroren.turtlemvp/" + wikiBean.getPic() + ".png"));

			mLocationTxt.setText(wikiBean.getLocation());
			mLocationPic.setImageURI(Uri.parse("asset://co.dorroren.turtlemvp/" + wikiBean.getPic() + "分布.png"));
			mSizeIv.setImageURI(Uri.parse("asset://co.dorroren.turtlemvp/" + wikiBean.getPic() + "比例.png"));

			mFoodDetail.setText(wikiBean.getFoodKind());

			mTemp.setText(wikiBean.getTemp());
			mAge.setText(wikiBean.getLifeTime());
			
			showFoodImg(wikiBean);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each keyword found in the food text makes one icon visible, and several can match one text.
	 * Icons are never hidden here, so the rest keep the visibility the freshly inflated layout
	 * gives them. A null food text throws, which loadData's try block catches.
	 */
	private void showFoodImg(WikiBean wikiBean) {
		String foodStr = wikiBean.getFoodKind();
		if(foodStr.contains("水果")){
			mFruit.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("蔬菜")){
			mVegetable.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("贝类")){
			mShell.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("虫")){
			mInsect.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("肉")){
			mMeat.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("藻")){
			mSeaweed.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("虾")){
			mShrimp.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("鱼")){
			mFish.setVisibility(View.VISIBLE);
		}

		if(foodStr.contains("禽")){
			mBird.setVisibility(View.VISIBLE);
		}

	}


}
