/*
 * Binds product-centre rows with name, rate label and minimum rate, applicant count, amount range,
 * advertising text and logo. Tapping the row opens product detail. The submit button posts a
 * SubmitEvent carrying id, url and name on the default EventBus, for a subscriber to act on.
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
import com.zalnonex.jsydemo.apis.SubmitEvent;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.ui.ProductDetailActivity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class ProductCenterAdapter extends CommRecyclerAdapter<ProductEntity> {
    private Context context;

    public ProductCenterAdapter(@NonNull Context context) {
        super(context, R.layout.item_center_product);
        this.context=context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ProductEntity item, int position) {
        helper.setText(R.id.tv_title,item.name);
        // rateType 1 labels the rate as a reference daily rate; any other value, including 0,
        // labels it monthly.
        helper.setText(R.id.tv_ratetype,item.rateType==1?"参考日利率":"参考月利率");
        // Only the minimum rate is shown, with a percent sign appended.
        helper.setText(R.id.tv_rate,item.rateMin+"%");
        helper.setText(R.id.tv_apply,item.loanNum+"人申请");
        // Under 10000 only the maximum is shown, in 元. Otherwise the range is written in 万: the
        // minimum is divided by 10000 and shown with two decimals (moneyMin 5000 gives 0.50), then
        // comes moneyMax divided by 10000.
        if (item.moneyMax<10000){
            helper.setText(R.id.tv_max,item.moneyMax+"元");
        }else {
            helper.setText(R.id.tv_max,new DecimalFormat("0.00").format(item.moneyMin/10000f)+"~"+item.moneyMax/10000+"万");
        }
        helper.setText(R.id.tv_content,item.adver);
        helper.setImageUri(R.id.img_logo,item.imgUrl);
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ProductDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("id",item.productId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SubmitEvent(item.productId,item.url,item.name));
            }
        });
    }
}
