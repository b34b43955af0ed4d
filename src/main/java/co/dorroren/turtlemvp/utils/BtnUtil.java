/*
 * Plays a press animation that scales a view down to 90 percent on both axes and back, with both
 * axes animated together.
 */
package co.dorroren.turtlemvp.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class BtnUtil {

    /**
     * Uses a fixed length of 300 milliseconds.
     */
    public static void BtnClickAnim(View v){
        ObjectAnimator a_x=ObjectAnimator.ofFloat(v,"scaleX",1.0f,0.9f,1.0f);
        ObjectAnimator a_y=ObjectAnimator.ofFloat(v,"scaleY",1.0f,0.9f,1.0f);
        AnimatorSet st=new AnimatorSet();
        st.playTogether(a_x,a_y);
        st.setDuration(300);
        st.start();
    }

    /**
     * Same animation, but the caller supplies the length in milliseconds.
     */
    public static void BtnClickAnim(View v,long duration){
        ObjectAnimator a_x= ObjectAnimator.ofFloat(v,"scaleX",1.0f,0.9f,1.0f);
        ObjectAnimator a_y=ObjectAnimator.ofFloat(v,"scaleY",1.0f,0.9f,1.0f);
        AnimatorSet st=new AnimatorSet();
        st.playTogether(a_x,a_y);
        st.setDuration(duration);
        st.start();
    }
}
