package co.dorroren.turtlemvp.ui.widget;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;

/**
 * Shows a WikiBean's size, weight and size picture ("<pic>比例.png" in assets) on the colour of
 * the clicked page block.
 */
public class SizeDialog extends DialogFragment {
    @BindView(R.id.size_tv)
    TextView mSizeTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.dialog_size_iv)
    ImageView mDialogSizeIv;
    @BindView(R.id.size_bg)
    FrameLayout mSizeBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.size_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same arguments as FoodDialog: "WIKI_BEAN" and "WIKI_BG_COLOR".
        Bundle bundle = getArguments();
        WikiBean wikiBean = (WikiBean) bundle.get("WIKI_BEAN");
        int bgColor = bundle.getInt("WIKI_BG_COLOR");

        mSizeBg.setBackgroundColor(bgColor);

        mSizeTv.setText(wikiBean.getSize());
        mWeightTv.setText(wikiBean.getWeight());
        // The layout's view is a SimpleDraweeView, which loads asset URIs like the wiki page does.
        mDialogSizeIv.setImageURI(Uri.parse("asset://co.dorroren.turtlemvp/" + wikiBean.getPic() + "比例.png"));
    }
}
