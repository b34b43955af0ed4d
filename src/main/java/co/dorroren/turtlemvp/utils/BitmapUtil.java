/*
 * Converts bitmaps to and from views, PNG byte arrays, file paths and content URIs. It also
 * composes a share image on a white canvas: the source picture scaled into the top 60 percent, two
 * lines of text below it, a band in color white246, and the launcher icon with a caption. Every
 * vertical position under the picture is a fraction of h added to the picture height.
 */
package co.dorroren.turtlemvp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import co.dorroren.turtlemvp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * 绘制图片添加文字
     */
    public static Bitmap getBitmapFromView(Context context, Bitmap bmp, String left, String right, int w, int h){
        Bitmap bitmap = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        Paint paint = new Paint ();
        Canvas canvas = new Canvas(bitmap);
        //白色背景
        canvas.drawColor(Color.WHITE);

        //需要绘制的图片来源缩放定位
        Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        //缩放
        int imgHeight=(int)(0.6*h);
        Rect dst = new Rect(0, 0, w, imgHeight);
        canvas.drawBitmap(bmp, src, dst, paint);
        //绘制前的paint设置
        paint.setColor(Color.BLACK);
        //字体大小
        int px= DpAndPx.dip2px(context,15.4f);
        paint.setTextSize(px);
        //绘制前面的字体
        int l=(int)(w*0.06);
        int t=(int)(h*0.05+imgHeight);
        canvas.drawText(left,l,t,paint);
        // The right text starts at w minus an estimate of its width (character count times text
        // size) minus 100. For w = 1080, px = 46 and four characters, dr = 1080 - 184 - 100 = 796.
        // The line is then drawn from x 776 to 676, 0.4 px above the baseline.
        int dr=w-(right.length()*px)-100;
        int dt=(int)(h*0.19+imgHeight);
        canvas.drawLine(dr-20,(int)(dt-0.4*px),dr-120,(int)(dt-0.4*px),paint);
        canvas.drawText(right,dr,dt,paint);
        //分割色块
        int ct=(int)(h*0.25+imgHeight);
        int cb=(int)(h*0.3+imgHeight);
        paint.setColor(context.getResources().getColor(R.color.white246));
        canvas.drawRect(0,ct,w,cb,paint);
        //绘制logo
        Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        //定位到该点
        Rect sr = new Rect(0, 0, logoBmp.getWidth(), logoBmp.getHeight());
        //缩放
        int logoSize = (int) (w * 0.064);
        int logoLeft = (int) (w * 0.04);
        int logoTop = (int) (h * 0.33 + imgHeight);
        Rect ds = new Rect(logoLeft, logoTop, (logoLeft + logoSize), (logoTop + logoSize));
        canvas.drawBitmap(logoBmp, sr, ds, paint);
        //字体
        paint.setColor(Color.BLACK);
        int logoTvLeft = (int) (w * 0.14);
        int logoTvTop = (int) (imgHeight + h * 0.36);
        canvas.drawText("来自龟舍APP·日记分享", logoTvLeft, logoTvTop, paint);

        return bitmap;
    }

    /**
     * 利用view绘制图片
     */

    public static Bitmap convertViewToBitmap(View view,int w,int h){
        // Measures and lays out the view from 0,0 to w,h, builds its drawing cache, and creates
        // the result from that cache before disabling it.
        view.measure(w, h);
        view.layout(0, 0, w, h);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * bitmap转为字节数组
     */

    public static byte[] bitmapToByteArray(Bitmap bitmap){
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,os);
        return os.toByteArray();
    }

    /**
     * 字节数组转为bitmap
     */

    public static Bitmap ByteArrayToBitmap(byte[] bytes){
        // Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
        // image.
        return BitmapFactory.decodeByteArray(bytes  ,0,bytes.length);
    }

    /**
     * 本地文件转bitmap
     */
    public static Bitmap pathToBitmap(String imgPath){
        // BitmapFactory returns null when the file cannot be read or decoded.
        return BitmapFactory.decodeFile(imgPath);
    }

    /**
     * uri转bitmap
     */
    public static Bitmap uriToBitmap(Context context, Uri imgUri){
        Bitmap bitmap=null;
        // An IOException from the content resolver is logged, and null is returned in place of a
        // bitmap.
        try {
            bitmap=MediaStore.Images.Media.getBitmap(context.getContentResolver(),imgUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
