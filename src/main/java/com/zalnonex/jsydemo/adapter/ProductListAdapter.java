/*
 * Renders a product list that mixes section headers and product rows in one adapter.
 * getLayoutResId picks the layout per item and onUpdate binds the matching fields, so both must
 * keep the same productId test. Product rows show rate, applicants, amount range and logo, and
 * open product detail on tap.
 */
package com.zalnonex.jsydemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.base.BaseAdapterHelper;
import com.zalnonex.jsydemo.adapter.base.CommRecyclerAdapter;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.ui.ProductDetailActivity;

import java.text.DecimalFormat;

public class ProductListAdapter extends CommRecyclerAdapter<ProductEntity> {
    private Context context;

    public ProductListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(ProductEntity item, int position) {
        // An item with productId 0 is a header and uses item_product_header; every other id uses
        // the home product row layout.
        if (item.productId == 0) {
            return R.layout.item_product_header;
        }
        return R.layout.item_home_product;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ProductEntity item, int position) {
        if (item.productId == 0) {
            // Header rows only show their name as the section title.
            helper.setText(R.id.tv_title, item.name);
        } else {
            helper.setText(R.id.tv_title, item.name);
            helper.setImageUri(R.id.img_logo, item.imgUrl);
            helper.setText(R.id.tv_ratetype, item.rateType == 1 ? "参考日利率" : "参考月利率");
            helper.setText(R.id.tv_rate, item.rateMin + "%");
            helper.setText(R.id.tv_apply, item.loanNum + "人申请");
            // Same amount rule as the product centre: under 10000 the maximum is shown in 元,
            // otherwise minimum to maximum in 万, e.g. moneyMin 20000 shows 2.00.
            if (item.moneyMax < 10000) {
                helper.setText(R.id.tv_max, item.moneyMax + "元");
            } else {
                helper.setText(R.id.tv_max, new DecimalFormat("0.00").format(item.moneyMin / 10000f) + "~" + item.moneyMax / 10000 + "万");
            }
            // Only product rows get a click listener; tapping a header does nothing here.
            helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.productId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
