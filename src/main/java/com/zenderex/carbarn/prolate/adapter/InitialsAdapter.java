/*
 * Base list adapter for items that carry initials. It keeps an index from each initial's key to
 * the first position where that key occurs. setItems rebuilds the index before passing the items
 * on, and getAlephFirstPosition looks positions up by a key built with getNameAleph.
 */
package com.zenderex.carbarn.prolate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

/**
 * 带首字母的适配器
 */

public class InitialsAdapter extends SingleTypeAdapter<InitialsAdapter.InitialsItem> {
    private HashMap<String, Integer> alephFirstPosition = new HashMap<>();

    private Context context;

    public InitialsAdapter(Context context, int layout) {
        super(context, layout);

        this.context = context;
    }

    @Override
    public void setItems(Collection<?> items) {
        if (items != null) {
            // items must be an ArrayList of InitialsItem, or this cast fails; a null argument
            // leaves both the index and the items unchanged.
            ArrayList<InitialsAdapter.InitialsItem> datas = (ArrayList<InitialsAdapter.InitialsItem>) items;

            alephFirstPosition.clear();
            for (int i = 0; i < datas.size(); i++) {
                String nameAleph = getNameAleph(datas.get(i).getItemInitials());
                Integer alephPosition = alephFirstPosition.get(nameAleph);
                // Only the first occurrence of a key is kept: initials "Bus", "bike", "Apple" give
                // b→0 and a→2.
                if (alephPosition == null) {
                    alephFirstPosition.put(nameAleph, i);
                }
            }

            super.setItems(items);
        }
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[0];
    }

    @Override
    protected void update(int position, InitialsItem item) {

    }

    /**
     * 重写这个方法，以便得到正确的名称字符串
     *
     * @param initials
     * @return
     */
    @SuppressLint("DefaultLocale")
    protected String getNameAleph(String initials) {
        // Initials that StringUtils.isEmpty reports as empty share the "#" key. Otherwise the
        // initials are trimmed and the first character is lower-cased, so " Apple" gives "a".
        if (StringUtils.isEmpty(initials)) {
            return "#";
        } else {
            return ("" + initials.trim().charAt(0)).toLowerCase(Locale.getDefault());
        }
    }

    /**
     * 根据名称拼音字母找到位置
     *
     * @param nameAleph 名称对应的拼音首字母
     * @return 首字母位置, 如果没找到返回为null
     */
    public Integer getAlephFirstPosition(String nameAleph) {
        return alephFirstPosition.get(nameAleph);
    }

    public interface InitialsItem extends DefaultSelectActivity.SelectorItem {

        String getItemInitials();

    }
}
