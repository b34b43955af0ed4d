/*
 * Shows a titleless dialog describing what a turtle species eats, with one icon per food group.
 * onCreateView inflates the layout and has ButterKnife fill the annotated fields. onViewCreated
 * then reads a WikiBean under WIKI_BEAN and a colour under WIKI_BG_COLOR from the fragment
 * arguments. It paints the background with that colour, prints the food text and reveals the
 * matching icons. The arguments bundle must be set before the dialog is shown.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;

public class FoodDialog extends DialogFragment {
    @BindView(R.id.food_detail_tv)
    TextView mFoodDetailTv;
    @BindView(R.id.food_container)
    LinearLayout mFoodContainer;

    @BindView(R.id.food_dialog)
    RelativeLayout mFoodDialog;

    @BindView(R.id.fruit_iv)
    ImageView mFruitIv;
    @BindView(R.id.vegetable_iv)
    ImageView mVegetableIv;
    @BindView(R.id.shell_iv)
    ImageView mShellIv;
    @BindView(R.id.insect_iv)
    ImageView mInsectIv;
    @BindView(R.id.meat_iv)
    ImageView mMeatIv;
    @BindView(R.id.seaweed_iv)
    ImageView mSeaweedIv;
    @BindView(R.id.shrimp_iv)
    ImageView mShrimpIv;
    @BindView(R.id.fish_iv)
    ImageView mFishIv;
    @BindView(R.id.bird_iv)
    ImageView mBirdIv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.food_dialog, container, false);
        // Binding has to happen before the view is returned, since onViewCreated uses the bound
        // fields immediately afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        WikiBean wikiBean = (WikiBean) bundle.get("WIKI_BEAN");
        // A missing colour key reads as 0, which as an ARGB colour is fully transparent.
        int bgColor = bundle.getInt("WIKI_BG_COLOR");

        mFoodDialog.setBackgroundColor(bgColor);

        mFoodDetailTv.setText(wikiBean.getFoodKind());

        showFoodImg(wikiBean);
    }

    /**
     * Each food group is a separate substring test, so one text can reveal several icons. For
     * example, a text containing both the fish and the shrimp characters shows mFishIv and
     * mShrimpIv. Icons are only ever made visible here, never hidden, so the layout's initial
     * visibility decides every icon whose group is not mentioned.
     */
    private void showFoodImg(WikiBean wikiBean) {
        String foodStr = wikiBean.getFoodKind();
        if(foodStr.contains("水果")){
            mFruitIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("蔬菜")){
            mVegetableIv.setVisibility(View.VISIBLE);
        }

        if(foodStr.contains("贝类")){
            mShellIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("虫")){
            mInsectIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("肉")){
            mMeatIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("藻")){
            mSeaweedIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("虾")){
            mShrimpIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("鱼")){
            mFishIv.setVisibility(View.VISIBLE);
        }
        if(foodStr.contains("禽")){
            mBirdIv.setVisibility(View.VISIBLE);
        }
    }
}
