/*
 * Shows a drop-down menu of six checkable text items below an anchor view and turns a tap into an
 * EventBus event. showWindow stores a mode number and an optional product list, fills the items
 * for that mode and opens or closes the popup. onClick then checks the tapped item, works out its
 * index and label, posts the event the mode calls for and dismisses. Mode 1 posts the label, mode
 * 2 the product at that index, and mode 3 the index with the label.
 */
package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.apis.MenuSelectEvent;
import com.zalnonex.jsydemo.apis.MenuSelectEvent2;
import com.zalnonex.jsydemo.apis.MenuSelectEvent3;
import com.zalnonex.jsydemo.entity.ProductEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatMorePopWindow extends PopupWindow implements View.OnClickListener {
    private CheckedTextView t1, t2, t3, t4, t5, t6;
    /**
     * Mode set by showWindow and read by onClick; only 1, 2 and 3 lead to a posted event.
     */
    private int type;


    public ChatMorePopWindow(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_chat_more_layout, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        t1 = view.findViewById(R.id.tv_1);
        t2 = view.findViewById(R.id.tv_2);
        t3 = view.findViewById(R.id.tv_3);
        t4 = view.findViewById(R.id.tv_4);
        t5 = view.findViewById(R.id.tv_5);
        t6 = view.findViewById(R.id.tv_6);


        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        t4.setOnClickListener(this);
        t5.setOnClickListener(this);
        t6.setOnClickListener(this);

        // A non-null background together with outside touch and focus lets a tap outside the
        // popup, or the back key, dismiss it.
        this.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(view);
    }

    /**
     * Products shown in mode 2, indexed the same way as t1 to t6.
     */
    private List<ProductEntity> dataList;

    @Override
    public void onClick(View v) {
        // All six are unchecked first so only the tapped item stays checked; that state carries
        // into the next showing.
        t1.setChecked(false);
        t2.setChecked(false);
        t3.setChecked(false);
        t4.setChecked(false);
        t5.setChecked(false);
        t6.setChecked(false);
        String label = ((TextView) v).getText().toString();
        int index = 0;
        switch (v.getId()) {
            case R.id.tv_1:
                t1.setChecked(true);
                index = 0;
                if (type == 3) {
                    EventBus.getDefault().post(new MenuSelectEvent3(0, label));
                }
                break;
            case R.id.tv_2:
                t2.setChecked(true);
                index = 1;
                if (type == 3) {
                    EventBus.getDefault().post(new MenuSelectEvent3(1, label));
                }
                break;
            case R.id.tv_3:
                t3.setChecked(true);
                index = 2;
                if (type == 3) {
                    EventBus.getDefault().post(new MenuSelectEvent3(2, label));
                }
                break;
            case R.id.tv_4:
                t4.setChecked(true);
                index = 3;
                if (type == 3) {
                    EventBus.getDefault().post(new MenuSelectEvent3(3, label));
                }
                break;
            case R.id.tv_5:
                t5.setChecked(true);
                index = 4;
                if (type == 3) {
                    EventBus.getDefault().post(new MenuSelectEvent3(4, label));
                }
                break;
            // The sixth item never posts in mode 3; showWindow hides it in that mode.
            case R.id.tv_6:
                t6.setChecked(true);
                index = 5;
                break;
        }
        if (type == 1) {
            EventBus.getDefault().post(new MenuSelectEvent(label));
        } else if (type == 2) {
            // The bounds check skips an index that has no product, e.g. index 4 with a three-item
            // list.
            if (dataList != null && index < dataList.size()) {
                EventBus.getDefault().post(new MenuSelectEvent2(dataList.get(index)));
            }
        }
        dismiss();
    }

    public void showWindow(View parent, int type, List<ProductEntity> list) {
        // Stored before the visibility check, so a call that closes an open popup still replaces
        // the mode and list.
        this.type = type;
        this.dataList = list;
        if (!this.isShowing()) {
            // Any other mode leaves the texts and visibility from the layout or an earlier call.
            switch (type) {
                // Mode 2 hides all six, then shows one item per product name, up to six; list must
                // not be null here. Items are INVISIBLE rather than GONE, so the popup keeps the
                // height of all six rows.
                case 2:
                    t1.setVisibility(View.INVISIBLE);
                    t2.setVisibility(View.INVISIBLE);
                    t3.setVisibility(View.INVISIBLE);
                    t4.setVisibility(View.INVISIBLE);
                    t5.setVisibility(View.INVISIBLE);
                    t6.setVisibility(View.INVISIBLE);
                    if (list.size() > 0) {
                        t1.setText(list.get(0).name);
                        t1.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 1) {
                        t2.setText(list.get(1).name);
                        t2.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 2) {
                        t3.setText(list.get(2).name);
                        t3.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 3) {
                        t4.setText(list.get(3).name);
                        t4.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 4) {
                        t5.setText(list.get(4).name);
                        t5.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 5) {
                        t6.setText(list.get(5).name);
                        t6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    // Five fixed sort-option labels; t6 is hidden and has no mode-3 event.
                    t1.setText("默认排序");
                    t2.setText("成功率高");
                    t3.setText("利率低");
                    t4.setText("额度高");
                    t5.setText("放款快");
                    t6.setVisibility(View.INVISIBLE);
                    break;
            }
            // Anchored directly under parent with no offset; a call made while the popup is
            // showing closes it instead.
            showAsDropDown(parent, 0, 0);
        } else {
            dismiss();
        }
    }
}
