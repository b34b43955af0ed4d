/*
 * Shows four turtle category tiles and opens WikiBeanListAty with the matching type code as the
 * wikiTurtleType extra. The public constants 1 to 4 are those codes, so code that reads the extra
 * can compare against them. The inflated view is kept in mView and returned on later onCreateView
 * calls, and Butter Knife binds the tiles and the click handler to it each time.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.activity.WikiBeanListAty;

public class WikiFragment extends Fragment {

    /**
     * Type codes sent as wikiTurtleType; each tile sends the one with its own name.
     */
    public final static int sea_turtle = 1;
    public final static int ground_turtle = 2;
    public final static int water_turtle = 3;
    public final static int half_water_turtle = 4;

    private View mView;

    @BindView(R.id.sea_turtle)
    RelativeLayout mSeaTurtle;

    @BindView(R.id.ground_turtle)
    RelativeLayout mGroundTurtle;

    @BindView(R.id.water_turtle)
    RelativeLayout mWaterTurtle;

    @BindView(R.id.half_water_turtle)
    RelativeLayout mHalfWaterTurtle;

    public static WikiFragment newInstance() {

        Bundle args = new Bundle();

        WikiFragment fragment = new WikiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls reuse this view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wiki, container, false);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick({R.id.water_turtle, R.id.half_water_turtle, R.id.ground_turtle, R.id.sea_turtle})
    public void onClick(View view) {
        // Each tile's id selects the constant with the same name; any other id does nothing.
        switch (view.getId()) {
            case R.id.water_turtle:
                selectTurtleType(water_turtle);
                break;
            case R.id.half_water_turtle:
                selectTurtleType(half_water_turtle);
                break;
            case R.id.ground_turtle:
                selectTurtleType(ground_turtle);
                break;
            case R.id.sea_turtle:
                selectTurtleType(sea_turtle);
                break;
            default:
                break;
        }
    }

    private void selectTurtleType(int code) {
        Intent intent = new Intent(getActivity(), WikiBeanListAty.class);
        intent.putExtra("wikiTurtleType", code);
        startActivity(intent);
        // The slide animation applies to the activity started just above, so it has to follow
        // startActivity.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
