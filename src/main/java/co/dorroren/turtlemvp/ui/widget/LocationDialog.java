package co.dorroren.turtlemvp.ui.widget;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;

/**
 * Shows a WikiBean's distribution text and map ("<pic>分布.png" in assets) on the colour of the
 * clicked page block.
 */
public class LocationDialog extends DialogFragment {
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.location_iv)
    ImageView mLocationIv;
    @BindView(R.id.location_bg)
    RelativeLayout mLocationBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.location_dialog, container, false);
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

        mLocationBg.setBackgroundColor(bgColor);

        mLocationTv.setText(wikiBean.getLocation());
        // The layout's view is a SimpleDraweeView, which loads asset URIs like the wiki page does.
        mLocationIv.setImageURI(Uri.parse("asset://co.dorroren.turtlemvp/" + wikiBean.getPic() + "分布.png"));
    }
}
