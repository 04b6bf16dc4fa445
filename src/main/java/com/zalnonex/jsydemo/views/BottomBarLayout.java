/*
 * Lays out a horizontal row of tabs, one inflated item per TabEntity, and highlights the chosen
 * one. A tab click goes through onClick, which records the position in a static selected field,
 * reports it to the OnItemClickListener and calls showTab. showTab resets every item to its normal
 * icon and colour before highlighting the tapped one. No click has any effect until a listener is
 * set.
 */
package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout implements View.OnClickListener {
    public BottomBarLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.c_ff));
    }

    /**
     * Goes through onClick, so index must be a current child and nothing happens without a
     * listener.
     */
    public void clickItem(int index) {
        onClick(getChildAt(index));
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    private List<TabEntity> tabList = new ArrayList<>();


    /**
     * Each item's view id is its position, which onClick switches on. The first item is clicked at
     * once, so a listener set beforehand receives onItemClick(0); one set afterwards does not.
     */
    public void setTabList(List<TabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            return;
        }
        this.tabList = tabEntities;
        for (int i = 0; i < tabList.size(); i++) {
            TabEntity entity = tabList.get(i);
            View itemView = View.inflate(getContext(), R.layout.item_tab_layout, null);
            itemView.setId(i);
            itemView.setOnClickListener(this);
            ImageView ivImg = itemView.findViewById(R.id.img_tab);
            ivImg.setImageResource(entity.imgNormal);
            TextView tvName = itemView.findViewById(R.id.tv_tab);
            tvName.setText(entity.name);
            addView(itemView);
            if (i == 0) {
                onClick(itemView);
            }
        }
    }

    public void onInit() {
        // Clicks the first item only when there are at least two tabs; performClick reaches
        // onClick through the listener set in setTabList.
        if (getChildCount() > 1) {
            View itemView = getChildAt(0);
            if (itemView != null) {
                itemView.performClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }
        // Only ids 0 to 2 are handled; clicks on a fourth or later tab are ignored.
        switch (v.getId()) {
            case 0:
                selected = v.getId();
                mOnItemClickListener.onItemClick(0);
                showTab(0, v);
                break;

            case 1:
                selected = v.getId();
                mOnItemClickListener.onItemClick(1);
                showTab(1, v);
                break;

            case 2:
                selected = v.getId();
                mOnItemClickListener.onItemClick(2);
                showTab(2, v);
                break;
        }
    }

    public void showTab(final int index, View itemView) {
        clearStatus();
        ImageView ivImg = itemView.findViewById(R.id.img_tab);
        ivImg.setImageResource(tabList.get(index).imgPress);
        TextView tvName = itemView.findViewById(R.id.tv_tab);
        tvName.setTextColor(getResources().getColor(R.color.c_20));

    }

    private void clearStatus() {
        // Child i is read against tabList.get(i), which relies on setTabList having added one
        // child per entry in order.
        for (int i = 0; i < getChildCount(); i++) {
            View otherView = getChildAt(i);
            ImageView otherImg = otherView.findViewById(R.id.img_tab);
            otherImg.setImageResource(tabList.get(i).imgNormal);

            TextView otherName = otherView.findViewById(R.id.tv_tab);
            otherName.setTextColor(getResources().getColor(R.color.c_8d));

        }
    }

    /**
     * Static, so it is shared by every BottomBarLayout and keeps its value after the view is gone.
     */
    public static int selected = 0;

    public static int getSelected() {
        return selected;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
