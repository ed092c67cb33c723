/*
 * Shows two web tools in a grid; each one is built with a key, label, icon, page URL and event
 * name. HouseToolAdapter renders them.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.adatper.HouseToolAdapter;
import com.valtavan.erp.model.HouseToolBean;
import com.valtavan.erp.model.MiscroShopModel;
import com.valtavan.erp.util.MiscroShopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房产工具（首页“房产工具”）：每个工具一格，点开它的网页。微店和名片的链接由 MiscroShopUtil 按经纪人的城市和手机生成。
 */
public class HouseToolActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_tool);
        MiscroShopModel model = new MiscroShopModel();
        // Without login data the model keeps its default city and phone, and both URLs are
        // generated from that.
        if (loginData != null) {
            model.city = loginData.city;
            model.cell = loginData.cell;
        }
        List<HouseToolBean> tools = new ArrayList<HouseToolBean>();
        // Both URLs come from the same model and differ only by the MiscroType passed to genUrl.
        tools.add(new HouseToolBean.Builder().key("MiscroShop").toolName("我的微店").iconId(R.drawable.shape_miscroshop_red)
                .url(MiscroShopUtil.genUrl(model, MiscroShopUtil.MiscroType.MiscroShop)).eventName("QF_Tool_MiscroShop").build());
        tools.add(new HouseToolBean.Builder().key("MiscroCard").toolName("我的名片").iconId(R.drawable.shape_miscroshop_blue)
                .url(MiscroShopUtil.genUrl(model, MiscroShopUtil.MiscroType.MiscroCard)).eventName("QF_Tool_MiscroCard").build());
        ((GridView) findViewById(R.id.gv_tools)).setAdapter(new HouseToolAdapter(tools, this));
    }

    @Override
    public String getTopTitle() {
        return "房产工具";
    }
}
