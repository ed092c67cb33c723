// placeholder: owned by area houses
package com.valtavan.erp.activity;

import com.valtavan.app.base.TopBaseActivity;

/**
 * 图片浏览："IMAGE_POSITION" 为起始位置，Extras.LIST_KEY 为图片地址列表
 */
public class PersonalPictures extends TopBaseActivity {
}
