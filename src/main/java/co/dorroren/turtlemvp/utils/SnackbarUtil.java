/*
 * Shows a short or long Snackbar anchored to a given view. The message is plain text, or a string
 * resource id in the short form.
 */
package co.dorroren.turtlemvp.utils;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {


    public static void showSnackbarShort(View  view, String msg){
        Snackbar.make(view,msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbarShort(View  view, @StringRes int resId){
        // The resource text is looked up through the anchor view's resources.
        Snackbar.make(view,view.getResources().getText(resId),Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbarLong(View  view,String msg){
        Snackbar.make(view,msg,Snackbar.LENGTH_LONG).show();
    }


}
