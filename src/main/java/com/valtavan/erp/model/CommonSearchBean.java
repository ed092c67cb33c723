/*
 * Serializable result of a common search, with one section for each kind of hit: sale houses, rent
 * houses, new houses, people and customers. Each section pairs an int count with a list of its
 * items. Any section stays null unless it is filled. New-house, person and customer items take
 * their id from BaseListBean, while HouseListBean declares its own.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.List;

/**
 * 公共搜索的实体类
 */
public class CommonSearchBean implements Serializable {



    /**
     * Sale and rent sections both hold HouseListBean items, so they differ only in the field they
     * sit in.
     */
    public SaleDataBean saleData;
    public RentDataBean rentData;
    public NewHouseDataBean newHouseData;
    public PersonDataBean personData;
    public CustomerDataBean customerData;

    public CommonSearchBean() {
    }

    public static class SaleDataBean implements Serializable {

        /**
         * The count is a separate field and is not derived from the list here.
         */
        public int count;
        public List<HouseListBean> list;

        public SaleDataBean() {
        }

    }

    public static class RentDataBean implements Serializable {

        public int count;
        public List<HouseListBean> list;

        public RentDataBean() {
        }

    }

    /**
     * House hit shown by its garden name through IDisplay.
     */
    public static class HouseListBean implements Serializable,IDisplay {

        public String id;//标识一个房间
        public String type;//房源中文类型名 确定后不要根据此参数判断类型
        public String gardenName;
        public String houseCount;//几室几厅
        public String createTime;
        /**
         * Defaults to false until set elsewhere.
         */
        public boolean isAdd;

        public HouseListBean() {
        }

        @Override
        public String getDisplayName() {
            return gardenName;
        }


    }

    /**
     * Hits for new houses.
     */
    public static class NewHouseDataBean implements Serializable {
        public int count;
        public List<NewHouseListBean> list;

        public NewHouseDataBean() {
        }

        /**
         * The id is BaseListBean.id.
         */
        public static class NewHouseListBean extends BaseListBean implements Serializable {
            public String createTime;
            public String city;
            public String gardenName;

            public NewHouseListBean() {
            }
        }
    }

    /**
     * Hits for people, with contact and organisation fields.
     */
    public static class PersonDataBean implements Serializable {
        public int count;
        public List<PersonListBean> list;

        public PersonDataBean() {
        }

        /**
         * The id is BaseListBean.id, as in NewHouseListBean.
         */
        public static class PersonListBean extends BaseListBean implements Serializable {
            public String phone;
            public String orgName;
            public String position;
            public String name;
            public String createTime;
            public String areaName;

            public PersonListBean() {
            }
        }
    }

    /**
     * Hits for customers, with follow-up and intention fields.
     */
    public static class CustomerDataBean implements Serializable {

        public int count;
        public List<CustomerListBean> list;

        public CustomerDataBean() {
        }

        /**
         * The id is BaseListBean.id, as in NewHouseListBean.
         */
        public static class CustomerListBean extends BaseListBean implements Serializable {
            public String name;
            public String lastFollow;
            public String lastFollowDate;
            public String createTime;
            public String intentionType;

            public CustomerListBean() {
            }
        }
    }
}
