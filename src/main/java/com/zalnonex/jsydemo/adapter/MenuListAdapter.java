/*
 * Binds menu rows from product entities, each row a single tv_a text showing the loan type name,
 * coloured by the item's select flag.
 */
package com.zalnonex.jsydemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.base.BaseAdapterHelper;
import com.zalnonex.jsydemo.adapter.base.CommRecyclerAdapter;
import com.zalnonex.jsydemo.entity.ProductEntity;

public class MenuListAdapter extends CommRecyclerAdapter<ProductEntity> {
    private Context context;

    public MenuListAdapter(@NonNull Context context) {
        super(context, R.layout.item_menu);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ProductEntity item, final int position) {
        helper.setText(R.id.tv_a, item.loanTypeName);
        // Selected items get colour c_19 and the rest get c_55; the colour is set on every bind,
        // so a recycled row never keeps the previous item's colour.
        helper.setTextColor(R.id.tv_a, item.select ? context.getResources().getColor(R.color.c_19) : context.getResources().getColor(R.color.c_55));
        helper.setOnClickListener(R.id.tv_a, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
