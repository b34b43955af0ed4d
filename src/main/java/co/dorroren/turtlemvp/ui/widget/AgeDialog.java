/*
 * Dialog that reads a WikiBean and a colour from its arguments and shows the bean's temperature
 * and life time on that colour. onCreateView drops the title bar, inflates the layout and binds
 * the three fields. onViewCreated then fills them.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;

/**
 * Shows a WikiBean's suitable temperature and life time on the colour of the clicked page block.
 */
public class AgeDialog extends DialogFragment {
    @BindView(R.id.temp_tv)
    TextView mTempTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.temperature)
    LinearLayout mTemperature;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog gets its content, which happens
        // after this method returns its view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.age_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same arguments as FoodDialog: "WIKI_BEAN" and "WIKI_BG_COLOR".
        Bundle bundle = getArguments();
        // The arguments must be set, or getArguments() is null and this throws. A missing
        // WIKI_BG_COLOR makes getInt return 0, which gives a transparent background.
        WikiBean wikiBean = (WikiBean) bundle.get("WIKI_BEAN");
        int bgColor = bundle.getInt("WIKI_BG_COLOR");

        mTemperature.setBackgroundColor(bgColor);

        mTempTv.setText(wikiBean.getTemp());
        mAgeTv.setText(wikiBean.getLifeTime());
    }
}
