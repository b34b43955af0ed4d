/*
 * Shows a full-screen dialog with a single image button. Tapping it closes the dialog and then
 * notifies the host through the DismissListen callback. onCreate applies a fullscreen, titleless
 * theme, and onCreateView clears the window background, inflates the layout and caches the button.
 * onViewCreated attaches the click handler once the button field is set. The host must register
 * its listener through setDismissListen before the button can be tapped.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import co.dorroren.turtlemvp.R;

public class AdoptDialog extends DialogFragment {
    private DismissListen mDismissListen;
    private ImageView mAdoptBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setDismissListen(DismissListen dismissListen){
        mDismissListen = dismissListen;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn, not the theme's
        // black fill.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view =  inflater.inflate(R.layout.adopt_dialog, container, false);
        mAdoptBtn = (ImageView) view.findViewById(R.id.adopt_btn);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdoptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, so the host reacts with the
                // dialog already closing.
                AdoptDialog.this.dismiss();
                mDismissListen.onDismiss();
            }
        });
    }

    public interface DismissListen{
        void onDismiss();
    }
}
