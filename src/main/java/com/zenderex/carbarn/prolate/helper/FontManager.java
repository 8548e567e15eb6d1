/*
 * Sets one Typeface on every TextView inside an Activity's content view or inside any view
 * subtree. The Activity and asset-name overloads each resolve to a root view and a Typeface. The
 * View overload then dispatches either to the recursive ViewGroup walk or to the single TextView
 * setter. The default face is loaded once when the class initialises, and each asset-name call
 * loads a fresh Typeface from the fonts/ asset folder.
 */
package com.zenderex.carbarn.prolate.helper;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderex.carbarn.AppContext;

/**
 * des：字体管理器
 */
public class FontManager {

    public final static String STHEITI_LIGHT = "STHEITI-LIGHT.TTC";//黑体-细体
    /**
     * Built during class initialisation, so AppContext.getInstance() must already return a live
     * instance with assets the first time FontManager is touched.
     */
    public static Typeface defaultTypeface = Typeface.createFromAsset(AppContext.getInstance().getAssets(), "fonts/" + STHEITI_LIGHT);

    /**
     * 使用默认字体 改变Activity内所有字型
     *
     * @param activity
     */
    public static void changeFonts(Activity activity) {
        // Only views under the android.R.id.content frame are visited, and the cast assumes that
        // frame is a ViewGroup.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        changeFonts(root);
    }

    /**
     * 使用自定义字体 改变Activity内所有字型
     *
     * @param activity
     * @param customeFont
     */
    public static void changeFonts(Activity activity, String customeFont) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        changeFonts(root, customeFont);
    }

    /**
     * 使用自定义字体 改变Activity内所有字型
     *
     * @param activity
     * @param tf
     */
    public static void changeFonts(Activity activity, Typeface tf) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        changeFonts(root, tf);
    }

    /**
     * 使用默认字体改变Activity内所有字体
     *
     * @param root
     */
    public static void changeFonts(View root) {
        changeFonts(root, defaultTypeface);
    }

    /**
     * 使用自定义字体改变Activity内所有字体
     *
     * @param root
     * @param fonts
     */
    public static void changeFonts(View root, String fonts) {
        // A new Typeface is read from assets on every call; for example, fonts = "A.ttf" reads
        // fonts/A.ttf.
        Typeface tf = Typeface.createFromAsset(AppContext.getInstance().getAssets(), "fonts/" + fonts);
        changeFonts(root, tf);
    }

    /**
     * 使用自定义字体改变Activity内所有字体
     *
     * @param root
     * @param tf
     */
    public static void changeFonts(View root, Typeface tf) {
        if (root == null || tf == null)//若为空则退出
            return;

        // Views that are neither containers nor text views, such as an ImageView, are left
        // unchanged.
        if (root instanceof ViewGroup)//若为容器组件
            changeFonts((ViewGroup) root, tf);
        else if (root instanceof TextView)//若为文本组件
            changeFonts((TextView) root, tf);

    }

    /**
     * 使用自定义字体改变Group内所有组件字体
     *
     * @param root
     * @param tf
     */
    public static void changeFonts(ViewGroup root, Typeface tf) {
        if (root == null || tf == null)//若为空则退出
            return;

        //遍历容器
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);

            // The TextView test comes first, so subclasses such as Button or EditText receive the
            // face. Nested groups recurse with no depth limit.
            if (v instanceof TextView) { //若为文本组件
                changeFonts((TextView) v, tf);
            } else if (v instanceof ViewGroup) {//若为容器组件
                changeFonts((ViewGroup) v, tf);
            }
        }
    }

    private static void changeFonts(TextView v, Typeface tf) {
        if (v == null || tf == null)//若为空则退出
            return;

        v.setTypeface(tf);
    }
}
