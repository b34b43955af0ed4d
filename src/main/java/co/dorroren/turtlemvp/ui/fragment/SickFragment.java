/*
 * Shows five category tiles and opens SickListAty with a SICK_ID from 1 to 5, chosen by the tapped
 * tile. The inflated view is kept in mView and returned on later onCreateView calls, and Butter
 * Knife binds the tiles and the click handler to it each time.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.activity.SickListAty;

public class SickFragment extends Fragment {

    @BindView(R.id.surgery_item)
    FrameLayout mSurgeryItem;
    @BindView(R.id.Internal_item)
    FrameLayout mInternalItem;
    @BindView(R.id.facial_item)
    FrameLayout mFacialItem;
    @BindView(R.id.breed_item)
    FrameLayout mBreedItem;
    @BindView(R.id.other_item)
    FrameLayout mOtherItem;

    private View mView;

    public static SickFragment newInstance() {

        // The arguments bundle is empty; no value is passed in.
        Bundle args = new Bundle();

        SickFragment fragment = new SickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated only once; later calls reuse this view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sick, container, false);
        }

        ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick({R.id.surgery_item, R.id.Internal_item, R.id.facial_item, R.id.breed_item, R.id.other_item})
    public void onClick(View view) {
        // Tiles map to ids as surgery 1, Internal 2, facial 3, breed 4 and other 5, and
        // SickListAty reads the id as the SICK_ID extra.
        switch (view.getId()) {
            case R.id.surgery_item:
                goListAty(1);
                break;
            case R.id.Internal_item:
                goListAty(2);
                break;
            case R.id.facial_item:
                goListAty(3);
                break;
            case R.id.breed_item:
                goListAty(4);
                break;
            case R.id.other_item:
                goListAty(5);
                break;
            default:
                break;
        }
    }

    private void goListAty(int sickID) {
        Intent intent = new Intent(getActivity(), SickListAty.class);
        intent.putExtra("SICK_ID", sickID);
        startActivity(intent);
        // The slide animation applies to the activity just started, so it has to follow
        // startActivity.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
