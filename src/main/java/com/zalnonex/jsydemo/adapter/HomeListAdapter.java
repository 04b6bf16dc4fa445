/*
 * Binds home-page product rows, all using item_home_product, in two modes. An item with productId
 * 0 is a "more" entry whose button posts a ClickEvent on the default EventBus. Any other item
 * shows name, logo and a formatted maximum amount, and opens product detail on tap.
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
import com.zalnonex.jsydemo.apis.ClickEvent;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.ui.ProductDetailActivity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class HomeListAdapter extends CommRecyclerAdapter<ProductEntity> {
    private Context context;

    public HomeListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId(ProductEntity item, int position) {
        return R.layout.item_home_product;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ProductEntity item, final int position) {
        // productId 0 marks the placeholder; only tv_more gets a listener, and title, logo and
        // amount are not bound for it.
        if (item.productId == 0) {
            helper.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subscribers to ClickEvent decide what "more" does; this adapter only
                    // announces the tap.
                    EventBus.getDefault().post(new ClickEvent());
                }
            });
        } else {
            helper.setText(R.id.tv_title, item.name);
            helper.setImageUri(R.id.img_logo, item.imgUrl);
            // Below 10000 the raw amount is shown with 元. Otherwise it is divided by 10000 and
            // shown with one decimal and 万, so 12345 becomes 1.2万 and 15000 becomes 1.5万.
            if (item.moneyMax < 10000) {
                helper.setText(R.id.tv_max, item.moneyMax + "元");
            } else {
                helper.setText(R.id.tv_max, new DecimalFormat("0.0").format(item.moneyMax / 10000.0f) + "万");
            }
            helper.setOnClickListener(R.id.llayout_root, v -> {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.productId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        }
    }
}
