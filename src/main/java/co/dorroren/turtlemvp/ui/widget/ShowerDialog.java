/*
 * Shows the shower_steps layout in a dialog fragment without a title bar.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import co.dorroren.turtlemvp.R;

public class ShowerDialog extends DialogFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the content view is returned, because a window feature has to be set
        // before content is added to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.shower_steps, container,false);
    }
}
