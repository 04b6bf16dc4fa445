/*
 * Shows one product's details. initData reads the product id from the launching intent, loadData
 * requests the detail through LoginModel for the current user, and updateData fills the bound
 * views when the response arrives. The loaded entity is kept in productEntity. The submit button
 * does nothing until that field is set; after that it opens the product's web page and posts an
 * apply record. If the intent has no extras, nothing is requested and loginModel stays null, but
 * the submit button also stays inert, so addRecord never runs on a null model.
 */
package com.zalnonex.jsydemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.FrescoImageView;

import java.util.List;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.img_avatar)
    FrescoImageView logoImg;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_adver)
    TextView adverTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_rate)
    TextView rateTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_apply)
    TextView applyTv;
    @BindView(R.id.tv_need)
    TextView needTv;
    @BindView(R.id.tv_des)
    TextView desTv;
    @BindView(R.id.tv_a)
    TextView aTv;
    @BindView(R.id.tv_b)
    TextView bTv;
    @BindView(R.id.tv_c)
    TextView cTv;
    @BindView(R.id.tv_1)
    TextView leftTv;
    @BindView(R.id.tv_2)
    TextView centerTv;
    @BindView(R.id.tv_ratetype)
    TextView rateTypeTv;

    /**
     * Null until the detail response arrives; onSubmitClick uses it as the loaded-or-not flag.
     */
    private ProductEntity productEntity;
    /**
     * Product id from the intent, reused by addRecord so the record names the same product that
     * was displayed.
     */
    private int id;
    private LoginModel loginModel;

    @Override
    public void initData() {
        super.initData();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getInt returns 0 when the "id" extra is absent, so a bundle without it still
            // requests product 0.
            id = b.getInt("id");
            loginModel = new LoginModel();
            loadData(id);
        }
    }

    private void loadData(int id) {
        // The request pairs the stored user id with the product id; a failure is ignored and the
        // views keep what the layout shows.
        addSubscriber(loginModel.getProductDetail(UserHelper.getId(this), id), new BaseSubscriber<HttpResult<ProductEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductEntity> t) {
                // t.data is used by updateData without a null check.
                updateData(t.data);
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    private void updateData(ProductEntity productEntity) {
        this.productEntity = productEntity;

        // Only the first two labels are shown, in leftTv and centerTv. Each view becomes visible
        // only when its label exists, so a one-item list reveals leftTv alone and labels past the
        // second are dropped.
        List<String> labels = productEntity.labelList;
        if (labels != null) {
            if (labels.size() > 0) {
                leftTv.setText(labels.get(0));
                leftTv.setVisibility(View.VISIBLE);
            }
            if (labels.size() > 1) {
                centerTv.setText(labels.get(1));
                centerTv.setVisibility(View.VISIBLE);
            }
        }

        logoImg.setImageUri(productEntity.imgUrl);
        nameTv.setText(productEntity.name);
        adverTv.setText(productEntity.adver);
        // Units are appended here: loanTime gets 分钟 (minutes) and success gets a percent sign.
        timeTv.setText(productEntity.loanTime + "分钟");
        rateTv.setText(productEntity.success + "%");
        numTv.setText(String.valueOf(productEntity.loanNum));
        applyTv.setText(productEntity.applicationConditions);
        needTv.setText(productEntity.requiredMaterials);
        desTv.setText(productEntity.applicationProcess);
        // Amounts strictly above 10000 are divided by 10000 and shown with 万, otherwise with 元:
        // 50000 shows as 5 with 万, while exactly 10000 stays 10000元. moneyMin is printed raw with
        // no unit.
        String moneyMax = productEntity.moneyMax > 10000 ? productEntity.moneyMax / 10000 + "万" : productEntity.moneyMax + "元";
        aTv.setText(productEntity.moneyMin + "—" + moneyMax);
        // Day counts above 30 become months by dividing by 30: 90 gives 3 with 月, while 30 stays
        // 30天. Min and max are converted separately, so a range can mix units.
        String dayMin = productEntity.dayMin > 30 ? productEntity.dayMin / 30 + "月" : productEntity.dayMin + "天";
        String dayMax = productEntity.dayMax > 30 ? productEntity.dayMax / 30 + "月" : productEntity.dayMax + "天";
        bTv.setText(dayMin + "—" + dayMax);
        cTv.setText(productEntity.rateMin + "%—" + productEntity.rateMax + "%");
        // rateType 1 labels the range as a daily rate; any other value, including 0, labels it
        // monthly.
        rateTypeTv.setText(productEntity.rateType == 1 ? "日利率" : "月利率");
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick() {
        // Ignores taps made before the detail loads or after a failed load.
        if (productEntity == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("url", productEntity.url);
        b.putString("title", productEntity.name);
        startActivity(WebViewActivity.class, b);

        // The apply record is sent after the web page is launched, and its result is ignored.
        // addRecord takes the product id first and the user id second, the reverse of
        // getProductDetail.
        addSubscriber(loginModel.addRecord(id, UserHelper.getId(this)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult t) {

            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_product_detail2;
    }
}
