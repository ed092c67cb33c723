/*
 * Static helpers that turn listing, price, image, role and search models into the text that list
 * and detail screens show. Most methods join non-empty pieces, either through joinStr with two
 * spaces or inline with single spaces. They choose a sale price, a rent or both from the listing's
 * HouseState. The span builders colour and size ranges of the text, with offsets computed from the
 * lengths of the pieces they appended. No fields are kept, and the one method that changes data,
 * sortCategoryByDayDiff, writes a dayDiff value onto each list item for later use by
 * formatHouseDayDiff.
 */
package com.valtavan.erp.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.louxun.brokerNew.R;
import com.valtavan.callback.HouseListProvider;
import com.valtavan.common.model.ICheckEntity;
import com.valtavan.common.util.BitmapHelper2;
import com.valtavan.common.util.DateTimeUtils;
import com.valtavan.common.util.MathUtils;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.model.CheckImage;
import com.valtavan.erp.model.HPPhoto;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.OtherImage;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.SearchGardenModel;
import com.valtavan.erp.qenum.HouseListTypeEnumV4;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PhotoTypeEnum;
import com.valtavan.erp.qenum.PropertyTypeEnum;
import com.valtavan.erp.qenum.PropertyTypeSubclassEnum;
import com.valtavan.erp.qenum.RespHouseEnum;
import com.valtavan.erp.qenum.SaleManRoleEnum;
import com.valtavan.port.model.IBuildSearch;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortRoomPagerResult;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * erp 房源相关业务.
 */

public class AgentUtil {


     /**
      * 根据分隔符连接字符串.
      */
     public static String joinStr(String delimiter, String... strArr) {
          // Null or empty pieces are skipped, and the delimiter goes only between two kept pieces,
          // so the result never starts, ends or doubles up on it. For example ("  ", "A", "", "B")
          // gives "A  B", and a call where every piece is empty gives "".
          StringBuilder sb = new StringBuilder();
          for (String str : strArr) {
               if (TextUtils.isEmpty(str)) {
                    continue;
               }
               // A non-empty builder means a piece is already in place, so the delimiter belongs
               // before this one.
               if (sb.length() != 0) {
                    sb.append(delimiter);
               }
               sb.append(str);
          }
          return sb.toString();
     }


     /**
      * 格式化户型.
      */
     public static String formatHouseHuxing(HouseBean bean) {
          // Each count is appended with its unit whether or not it is zero. For example 3, 2, 1, 1
          // gives "3室2厅1厨1卫", and a zero kitchen count still shows as "0厨".
          if (bean == null) return "";
          StringBuilder sb = new StringBuilder();
          sb.append(bean.getBedRoom()).append("室");
          sb.append(bean.getLivingRoom()).append("厅");
          sb.append(bean.getKitchen()).append("厨");
          sb.append(bean.getBathRoom()).append("卫");
          return sb.toString();
     }


     /**
      * 格式化title.
      */
     public static String formatHouseTitle(ModelWrapper.HouseBase house) {
          if (house == null) return "";
          // Empty garden, building or room parts are dropped by joinStr, so a listing with no
          // building name gives "garden  room".
          return joinStr("  ", house.gardenName, house.buildingName, house.roomNum);
     }

     /**
      * 格式化房源标题 楼盘名称 + 楼号 + 室号  (5栋 301室)  buildingName + room .
      */
     public static String formatHouseSampleDesc(HouseBean house) {
          if (house == null) return "";
          // The room suffix is attached before joinStr sees the value, so this piece is never
          // empty and is always kept, even when the room number is blank.
          return joinStr("  ", house.getGardenName(), house.getBuildingName(), house.getRoomNumber() + "室");
     }

     /**
      * 格式化大于0的价（求租、出租等）.
      */
     public static String formatFloatPrice(String priceStr) {
          // The input string is returned unchanged, not reformatted, and only when it parses as a
          // float above zero. "0", "-5" and "abc" all give "".
          if (TextUtils.isEmpty(priceStr)) {
               return "";
          }

          try {
               float price = Float.parseFloat(priceStr);
               if (price > 0) {
                    return priceStr;
               }
          } catch (NumberFormatException e) {
               return "";
          }
          return "";
     }

     /**
      * 格式化房源描述  价格 户型 面积  物业类型.
      */
     public static String formatHouseDetail(ModelWrapper.HouseBase house) {
          if (house == null) return "";
          String price = "";
          // An id that matches no HouseState leaves price empty, so joinStr drops it and the text
          // starts with the pattern.
          HouseState state = HouseState.getEnumById(house.houseState);
          if (state != null) {
               // RENT_SALE counts as a sale here, so a listing for both sale and rent shows only
               // its sale price in 万.
               if (state == HouseState.SALE || state == HouseState.RENT_SALE || state == HouseState.COMPANY_SALED || state == HouseState.OUTSIDE_SALED) {
                    price = house.price + "万";
               } else if (state == HouseState.RENT || state == HouseState.COMPANY_RENTED || state == HouseState.OUTSIDE_RENTED) {
                    price = house.rent + "元";
               }
          }

          return joinStr("  ", price, house.patternStr, house.buildArea, house.propertyTypeDesc);
     }

     /**
      * 格式化角色.
      */
     public static List<SaleManRoleEnum> formatRoles(List<ModelWrapper.ValtaVanMetaData> roleList) {
          // A new list is always returned, never null. Ids with no matching role enum are skipped,
          // and order and duplicates are kept.
          ArrayList<SaleManRoleEnum> retList = new ArrayList<>();
          if (roleList == null || roleList.size() == 0) return retList;
          for (ModelWrapper.ValtaVanMetaData valtaVanMetaData : roleList) {
               SaleManRoleEnum roleEnum = SaleManRoleEnum.getEnumById(valtaVanMetaData.id);
               if (roleEnum != null) {
                    retList.add(roleEnum);
               }
          }

          return retList;
     }

     /**
      * 最新操作格式化.
      */
     public static List<String> formatOperationData(List<ModelWrapper.OperationData> items) {
          // Entries with an empty description are left out. The result is an empty list, not null,
          // when the input is null or empty.
          List<String> retList = new ArrayList<>();
          if (items != null && items.size() != 0) {
               for (ModelWrapper.OperationData data : items) {
                    if (TextUtils.isEmpty(data.operationDesc)) continue;
                    retList.add(data.operationDesc);
               }
          }

          return retList;
     }

     /**
      * 满年限和是否唯一（5，yes）格式化转换为属性描述.
      */
     public static String foramtProperty(String years, String oneOwner) {
          // Empty years gives "" and not "未满2年". Only the exact, case-sensitive "YES" counts as a
          // sole property.
          StringBuilder sb = new StringBuilder();
          if (TextUtils.isEmpty(years)) return sb.toString();
          boolean owner = false;
          if (!TextUtils.isEmpty(oneOwner) && "YES".equals(oneOwner)) {
               owner = true;
          }
          // Year stays 0 when parsing fails, and 0 falls into the final branch.
          Integer year = 0;
          try {
               year = Integer.parseInt(years);
          } catch (Exception e) {
               //无法解析时按未满2年处理
          }
          // Only exactly 5 and exactly 2 are matched. So ("5","YES") gives "满5唯一", ("5","NO")
          // gives "满5年", and ("3", anything) gives "未满2年". The comparison unboxes the Integer, so
          // it compares values.
          if (year == 5) {
               sb.append(owner ? "满5唯一" : "满5年");
          } else if (year == 2) {
               sb.append("满2年");
          } else {
               sb.append("未满2年");
          }
          return sb.toString();
     }


     /**
      * 房源列表楼号、房间号、户型、面积描述.
      * 1幢  2501室  5m²
      */
     public static String formatHouseListDesc(HouseListProvider house) {
          // House must be non-null because it is dereferenced at once. Each piece is added only
          // when present, with one space before any piece that follows another. For example
          // building "1幢", room "2501", no pattern and area 5 gives "1幢 2501室 5m²".
          StringBuilder sb = new StringBuilder();
          if (!TextUtils.isEmpty(house.getBuildingName())) {
               sb.append(house.getBuildingName());
          }
          if (!TextUtils.isEmpty(house.getRoomNumber())) {
               if (sb.length() != 0) {
                    sb.append(" ");
               }
               sb.append(house.getRoomNumber()).append("室");
          }
          if (!TextUtils.isEmpty(house.getPattern())) {
               if (sb.length() != 0) {
                    sb.append(" ");
               }
               sb.append(house.getPattern());
          }
          // A zero area is left out. Any other value is appended as the provider returns it, with
          // no rounding.
          if (house.getRawBuildArea() != 0) {
               if (sb.length() != 0) {
                    sb.append(" ");
               }
               sb.append(house.getRawBuildArea()).append("m²");
          }

          return sb.toString();
     }

     /**
      * 楼盘列表户型描述.
      */
     public static String formatBuildingListDesc(HouseListProvider house) {
          // Same rules as formatHouseListDesc, but without the pattern piece, so the text is
          // building, room and area only.
          StringBuilder sb = new StringBuilder();
          if (!TextUtils.isEmpty(house.getBuildingName())) {
               sb.append(house.getBuildingName());
          }
          if (!TextUtils.isEmpty(house.getRoomNumber())) {
               if (sb.length() != 0) {
                    sb.append(" ");
               }
               sb.append(house.getRoomNumber()).append("室");
          }

          if (house.getRawBuildArea() != 0) {
               if (sb.length() != 0) {
                    sb.append(" ");
               }
               sb.append(house.getRawBuildArea()).append("m²");
          }

          return sb.toString();
     }

     /**
      * 房源列表 -商圈 房源属性 变更到盘时间/操作时间.
      * 鼓楼街道 公寓 5个月前
      */
     public static String formatHouseListAttach(HouseListProvider house, boolean showReaseTime) {
          // The parts are added in a fixed order: area name, then property type description, then
          // an optional time. House must be non-null.
          StringBuilder sb = new StringBuilder();
          if (!TextUtils.isEmpty(house.getGeographeAreaName())) {
               sb.append(house.getGeographeAreaName());
          }
          if (!TextUtils.isEmpty(house.getPropertyTypeName())) {
               if (sb.length() != 0) {
                    sb.append(" ");
               }
               // The property type name is used as the lookup id. A value with no matching enum
               // adds no description.
               PropertyTypeEnum enumById = PropertyTypeEnum.getEnumById(house.getPropertyTypeName());
               if (enumById != null) {
                    sb.append(enumById.getDesc());
               }
          }

          if (showReaseTime) {
               String timeStr = "";
               //有效盘取到盘时间. 其他盘取操作时间，如果为空取到盘时间
               HouseState state = HouseState.getEnumById(house.getHouseState());
               // A state id that matches no HouseState leaves timeStr empty, so no time is
               // appended even when showReaseTime is true.
               if (state != null) {
                    if (HouseState.valueOf(house.getHouseState()).isYouxiao()) {
                         timeStr = house.getNewReceiveDetail();
                    } else {
                         timeStr = TextUtils.isEmpty(house.getOperationDetail()) ? house.getNewReceiveDetail() : house.getOperationDetail();
                    }
               }

               if (!TextUtils.isEmpty(timeStr)) {
                    if (sb.length() > 0) {
                         sb.append(" ");
                    }
                    sb.append(timeStr);
               }
          }

          return sb.toString();
     }

     /**
      * 格式化价格信息 根据房源状态展示售价、租价或同时展示.
      */
     public static String formatHousePirceV415(HouseState house, String price, String rent) {
          // A null house state gives "". Price and rent arrive as strings and are parsed
          // leniently, so null, empty or malformed values become 0 and are treated as no value.
          if (house == null) return "";

          double rawPrice = 0;
          try {
               rawPrice = Double.parseDouble(price);
          } catch (Exception e) {

          }

          double rawRent = 0;
          try {
               rawRent = Double.parseDouble(rent);
          } catch (Exception e) {

          }

          StringBuilder sb = new StringBuilder();

          // Sale states show the price rounded to whole 万. For example "123.6" gives Math.round →
          // 124 → "124万", and a value of 0 or less shows "暂无".
          if (house == HouseState.SALE || house == HouseState.COMPANY_SALED || house == HouseState.OUTSIDE_SALED) {
               if (rawPrice > 0) {
                    // DecimalFormat("#") prints the rounded long with no grouping and no decimals.
                    sb.append(new DecimalFormat("#").format(Math.round(rawPrice))).append("万");
               } else {
                    sb.append("暂无");
               }
          } else if (house == HouseState.RENT || house == HouseState.COMPANY_RENTED || house == HouseState.OUTSIDE_RENTED) {
               if (rawRent > 0) {
                    sb.append(new DecimalFormat("#").format(Math.round(rawRent))).append("元");
               } else {
                    sb.append("暂无");
               }
          } else if (house == HouseState.RENT_SALE) {
               if (rawPrice > 0) {
                    sb.append(new DecimalFormat("#").format(Math.round(rawPrice))).append("万");
               }
               if (sb.length() > 0 && rawRent > 0) {
                    sb.append(" | ");
               }
               if (rawRent > 0) {
                    sb.append(new DecimalFormat("#").format(Math.round(rawRent))).append("元");
               }
          }

          return sb.toString();
     }

     /**
      * 房源列表 格式化价格信息.
      */
     public static String formatHousePrice(HouseListProvider house, HouseState houseState, String listRole) {
          // There are two modes. A non-empty listRole picks the column by role. An empty listRole
          // picks the column by house state. House is dereferenced only where a price is read.
          if (houseState == null) return "";
          StringBuilder sb = new StringBuilder();
          if (!TextUtils.isEmpty(listRole)) {
               // With a role set, DATA, STOP and NEW show nothing; they skip both branches and
               // reach the final return "".
               if (houseState == HouseState.DATA || houseState == HouseState.STOP || houseState == HouseState.NEW) {

               } else {
                    // Any role other than the SALE constant's name is treated as the rent column.
                    if (TextUtils.equals(listRole, HouseState.SALE.name())) {
                         if (house.getRawPrice() > 0) {
                              // Sale prices go through MathUtils.getPrettyNumber. Rents are
                              // rounded to whole yuan and get "元/月", so a rent of 4999.5 shows
                              // "5000元/月".
                              sb.append(MathUtils.getPrettyNumber(house.getRawPrice())).append("万");
                         } else {
                              sb.append("暂无");
                         }
                    } else {
                         if (house.getRawRent() > 0) {
                              sb.append(new DecimalFormat("#").format(Math.round(house.getRawRent()))).append("元/月");
                         } else {
                              sb.append("暂无");
                         }
                    }
                    return sb.toString();
               }
          } else {
               // Without a role, RENT_SALE counts as a sale and shows only its price. States
               // outside both groups leave the builder empty and return "".
               if (houseState == HouseState.SALE || houseState == HouseState.RENT_SALE || houseState == HouseState.COMPANY_SALED || houseState == HouseState.OUTSIDE_SALED) {
                    if (house.getRawPrice() > 0) {
                         sb.append(MathUtils.getPrettyNumber(house.getRawPrice())).append("万");
                    } else {
                         sb.append("暂无");
                    }
               } else if (houseState == HouseState.RENT || houseState == HouseState.COMPANY_RENTED || houseState == HouseState.OUTSIDE_RENTED) {
                    if (house.getRawRent() > 0) {
                         sb.append(new DecimalFormat("#").format(Math.round(house.getRawRent()))).append("元/月");
                    } else {
                         sb.append("暂无");
                    }
               }

               return sb.toString();
          }

          return "";
     }

     /**
      * 格式化最近操作或者最新 今日或者最近.
      */
     public static String formatHouseDayDiff(int dayDiff, HouseListTypeEnumV4 listTypeEnumV4) {
          // A negative dayDiff, such as the -1 that sortCategoryByDayDiff stores for a missing
          // date, gives "", as does a null list type.
          if (dayDiff < 0 || listTypeEnumV4 == null) return "";
          StringBuilder sb = new StringBuilder();

          // Only 0 means today. Any positive value is "最近", which is why sortCategoryByDayDiff
          // clamps positive differences to 1.
          if (dayDiff == 0) {
               sb.append("今日").append(listTypeEnumV4.getDesc());
          } else {
               sb.append("最近").append(listTypeEnumV4.getDesc());
          }

          return sb.toString();
     }

     /**
      * 设置上次和最新操作 /领取时间 分类标题 今日/最近.
      */
     public static void sortCategoryByDayDiff(List<? extends HouseListProvider> newItems, HouseListTypeEnumV4 listTypeEnumV4) {
          // Items are changed in place: the dayDiff field of each item is written, and nothing is
          // returned. List types without a branch below leave every item untouched.
          if (newItems == null || newItems.size() == 0) {
               return;
          }
          if (listTypeEnumV4 == null) {
               return;
          } else if (listTypeEnumV4 == HouseListTypeEnumV4.BROWSER_HISTORY || listTypeEnumV4 == HouseListTypeEnumV4.SUNPAN) {
               int dayDiff = 0;

               for (HouseListProvider houseListProvider : newItems) {
                    ModelWrapper.HouseListBase houseBean = (ModelWrapper.HouseListBase) houseListProvider;
                    if (TextUtils.isEmpty(houseBean.createTime)) {
                         // -1 marks an item with no date, so formatHouseDayDiff shows nothing for
                         // it.
                         houseBean.dayDiff = -1;
                         continue;
                    }
                    // Only the yyyy-MM-dd form of the date is parsed here, and the difference is
                    // counted against DateTimeUtils.getCurrentDay().
                    Date date = DateTimeUtils.covertStr2Date(houseBean.createTime, "yyyy-MM-dd");
                    dayDiff = DateTimeUtils.differentDays(date, DateTimeUtils.getCurrentDay());
                    // A difference above zero becomes 1, so stored values are -1 for no date, 0
                    // for today, 1 for an earlier day, and any value below zero is kept as
                    // computed.
                    if (dayDiff > 0) {
                         dayDiff = 1;
                    }
                    houseBean.dayDiff = dayDiff;
               }
          } else if (listTypeEnumV4 == HouseListTypeEnumV4.VALID) {
               // VALID items must be HouseBean, or the cast throws. Their day comes from
               // newReceiveDate, with the same clamping as the branch above.
               int dayDiff = 0;

               for (HouseListProvider houseProvider : newItems) {
                    HouseBean houseBean = (HouseBean) houseProvider;
                    if (TextUtils.isEmpty(houseBean.newReceiveDate)) {
                         houseBean.dayDiff = -1;
                         continue;
                    }
                    Date date = DateTimeUtils.covertStr2Date(houseBean.newReceiveDate, "yyyy-MM-dd");
                    dayDiff = DateTimeUtils.differentDays(date, DateTimeUtils.getCurrentDay());
                    if (dayDiff > 0) {
                         dayDiff = 1;
                    }
                    houseBean.dayDiff = dayDiff;
               }
          }

     }

     /**
      * 房源图片格式化成一个列表 供图片查看器使用.
      */
     public static List<HPPhoto> getAllDisplayImages(Images2 images2, String relpaceUrl) {
          // The order is fixed: at most one panorama first, then check images, other images and
          // layout images. An empty list, never null, is returned when images2 is null.
          List<HPPhoto> retList = new ArrayList<>();

          if (images2 != null) {
               if (images2.panoramaImages != null && images2.panoramaImages.size() > 0) {
                    // Only the first panorama entry is used, and its thumbnail rather than a full
                    // URL. When relpaceUrl is non-empty every URL is passed through
                    // BitmapHelper2.getAutoSize with it; otherwise the raw URL is kept.
                    retList.add(new HPPhoto(TextUtils.isEmpty(relpaceUrl) ? images2.panoramaImages.get(0).thumbnail : BitmapHelper2.getAutoSize(images2.panoramaImages.get(0).thumbnail, relpaceUrl), 0, PhotoTypeEnum.PANORAMA));
               }

               if (images2.checkImageList != null && images2.checkImageList.size() > 0) {
                    for (int i = 0; i < images2.checkImageList.size(); i++) {
                         // The index restarts at 0 for each group. Check and other images are both
                         // tagged ROOM, so their indices overlap: two check images and one other
                         // image give ROOM indices 0, 1, 0.
                         retList.add(new HPPhoto(TextUtils.isEmpty(relpaceUrl) ? images2.checkImageList.get(i).url : BitmapHelper2.getAutoSize(images2.checkImageList.get(i).url, relpaceUrl), i, PhotoTypeEnum.ROOM));
                    }
               }

               if (images2.otherImageList != null && images2.otherImageList.size() > 0) {
                    for (int i = 0; i < images2.otherImageList.size(); i++) {
                         retList.add(new HPPhoto(TextUtils.isEmpty(relpaceUrl) ? images2.otherImageList.get(i).url : BitmapHelper2.getAutoSize(images2.otherImageList.get(i).url, relpaceUrl), i, PhotoTypeEnum.ROOM));
                    }
               }

               if (images2.layoutImages != null && images2.layoutImages.size() > 0) {
                    for (int i = 0; i < images2.layoutImages.size(); i++) {
                         retList.add(new HPPhoto(TextUtils.isEmpty(relpaceUrl) ? images2.layoutImages.get(i).url : BitmapHelper2.getAutoSize(images2.layoutImages.get(i).url, relpaceUrl), i, PhotoTypeEnum.LAYOUT));
                    }
               }
          }

          return retList;
     }

     /**
      * 格式化房源详情 美格式化 业务特征.
      */
     public static String formatHouseDetailDesc(HouseBean houseBean) {
          if (houseBean == null) return "";

          String houseTimeStr = "";
          //有效盘取到盘时间. 其他盘根据操作时间，如果为空取到盘时间
          HouseState state = HouseState.getEnumById(houseBean.houseState);

          // An unknown state leaves the time empty, so joinStr leaves it out.
          if (state != null) {
               if (state.isYouxiao()) {
                    houseTimeStr = houseBean.newReceiveDetail;
               } else {
                    houseTimeStr = TextUtils.isEmpty(houseBean.operationDetail) ? houseBean.newReceiveDetail : houseBean.operationDetail;
               }
          }

          // The order is property type, fitment standard, room code, then time. Any empty part is
          // dropped without leaving an extra gap.
          return joinStr("  ", houseBean.getFormatPropertyType(),
                  houseBean.getFormatFitmentStandard(),
                  houseBean.getRoomCode(),
                  houseTimeStr);
     }

     /**
      * 格式化房源详情 美格式化 业务特征.
      * 只返回操作/分配时间.
      */
     public static String formatHouseDetailDescv421(HouseBean houseBean) {
          // Time selection is the same as in formatHouseDetailDesc, but only the chosen time is
          // returned. That field's value is handed back as is, and an unknown state gives "".
          if (houseBean == null) return "";

          String houseTimeStr = "";
          //有效盘取到盘时间. 其他盘根据操作时间，如果为空取到盘时间
          HouseState state = HouseState.getEnumById(houseBean.houseState);

          if (state != null) {
               if (state.isYouxiao()) {
                    houseTimeStr = houseBean.newReceiveDetail;
               } else {
                    houseTimeStr = TextUtils.isEmpty(houseBean.operationDetail) ? houseBean.newReceiveDetail : houseBean.operationDetail;
               }
          }

          return houseTimeStr;
     }

     /**
      * 美格式化 格式化成售价 元/平米 .
      */
     public static String formatHouseAvgSalePrice(HouseListProvider houseBean) {
          // Prices are stored in 万, and formatAvgSaleFinal scales them to yuan before dividing by
          // area.
          return formatAvgSaleFinal(houseBean, "元/m²");
     }

     /**
      * 租价/平米.
      */
     public static String formatHouseAvgRentPrice(HouseListProvider houseBean) {
          // Uses the same "元/m²" unit as the sale average, with no per-month marker, unlike
          // formatBuildingAvgRentPrice.
          return formatAvgRentFinal(houseBean, "元/m²");
     }

     /**
      * 美格式化 售价，最后单位可指定 元/平米 .
      */
     public static String formatAvgSaleFinal(HouseListProvider houseBean, CharSequence unit) {
          // Both price and area must be positive, which also keeps the division away from zero;
          // otherwise the result is "". Price is in 万, so it is multiplied by 10000 first. For
          // example 300 万 over 100 m² gives 3,000,000 / 100 = 30000, which plainDescDouble formats
          // with the argument 0 before the unit is added. HouseBean must be non-null.
          if (houseBean.getRawPrice() > 0 && houseBean.getRawBuildArea() > 0) {
               return new StringBuilder(MathUtils.plainDescDouble(houseBean.getRawPrice() * 10000 / houseBean.getRawBuildArea(), 0)).append(unit).toString();
          } else {
               return "";
          }
     }

     /**
      * 美格式化 租金最后单位可指定 元/平米/月 .
      */
     public static String formatAvgRentFinal(HouseListProvider houseBean, CharSequence unit) {
          // Rent is already in yuan, so it is divided by area with no scaling. For example 5000
          // over 100 m² gives 50 before formatting and the unit.
          if (houseBean.getRawRent() > 0 && houseBean.getRawBuildArea() > 0) {
               return new StringBuilder(MathUtils.plainDescDouble(houseBean.getRawRent() / houseBean.getRawBuildArea(), 0)).append(unit).toString();
          } else {
               return "";
          }
     }

     /**
      * 楼盘列表美格式化，租金单位 元/平米*月 .
      */
     public static String formatBuildingAvgRentPrice(HouseListProvider houseBean) {
          // Same computation as formatAvgRentFinal, with the unit fixed as yuan per m² per month.
          if (houseBean.getRawRent() > 0 && houseBean.getRawBuildArea() > 0) {
               return new StringBuilder(MathUtils.plainDescDouble(houseBean.getRawRent() / houseBean.getRawBuildArea(), 0)).append("元/m²*月").toString();
          } else {
               return "";
          }
     }

     /**
      * 格式化 平均单价 (楼盘、商铺区分售租）.
      */
     public static String formatHouseAVGPriceV41(HouseBean houseBean) {
          // "" is returned when the bean, the property subclass or the state cannot be resolved.
          if (houseBean == null) return "";
          String unit = "";

          PropertyTypeSubclassEnum propEnum = PropertyTypeSubclassEnum.getEnumById(houseBean.getPropertyType());
          if (propEnum == null) return "";

          HouseState state = HouseState.getEnumById(houseBean.houseState);
          if (state == null) return "";

          // Only property types whose parent is BUILDING or SHOP show rent averages. Every other
          // type shows sale averages only.
          if (propEnum.getParent() == PropertyTypeEnum.BUILDING || propEnum.getParent() == PropertyTypeEnum.SHOP) {
               if (state == HouseState.SALE || state == HouseState.COMPANY_SALED || state == HouseState.OUTSIDE_SALED) {
                    //售价/建面
                    unit = formatHouseAvgSalePrice(houseBean);
               } else if (state == HouseState.RENT || state == HouseState.COMPANY_RENTED || state == HouseState.OUTSIDE_RENTED) {
                    //租价/建面
                    unit = formatHouseAvgRentPrice(houseBean);
               } else if (state == HouseState.RENT_SALE) {
                    //售价 租价 都展示
                    StringBuilder sb = new StringBuilder();
                    // The sale and rent parts are joined with no separator, for example
                    // "30000元/m²(售)50元/m²(租)". A part whose average is empty is left out together
                    // with its tag.
                    String sell = formatHouseAvgSalePrice(houseBean);
                    if (!TextUtils.isEmpty(sell)) {
                         sb.append(sell).append("(售)");
                    }
                    String rent = formatHouseAvgRentPrice(houseBean);
                    if (!TextUtils.isEmpty(rent)) {
                         sb.append(rent).append("(租)");
                    }
                    unit = sb.toString();
               }
          } else { //非楼盘 / 非商铺

               // For other property types, a rent-only state gives "", and RENT_SALE shows the
               // sale average alone.
               if (state == HouseState.RENT_SALE || state == HouseState.SALE || state == HouseState.COMPANY_SALED || state == HouseState.OUTSIDE_SALED) {
                    //售价/建面
                    unit = formatHouseAvgSalePrice(houseBean);
               }
          }

          return unit;
     }

     /**
      * 返回楼盘租售 均价.
      */
     public static String formatHouseAVGPriceBuilding(HouseBean houseBean, String type) {
          // Property type and state must resolve, but their values do not affect the output. Only
          // the exact strings "sale" and "rent" pick a formula, and any other type gives "".
          if (houseBean == null) return "";

          String unit = "";

          PropertyTypeSubclassEnum propEnum = PropertyTypeSubclassEnum.getEnumById(houseBean.getPropertyType());
          if (propEnum == null) return "";

          HouseState state = HouseState.getEnumById(houseBean.houseState);
          if (state == null) return "";

          if (TextUtils.equals("sale", type)) {
               unit = formatHouseAvgSalePrice(houseBean);
          } else if (TextUtils.equals("rent", type)) {
               // Rent uses the building unit with the per-month marker.
               unit = formatBuildingAvgRentPrice(houseBean);
          }

          return unit;
     }

     /**
      * 计算 价格及平均单价 (楼盘区分租金均价）.
      */
     public static ModelWrapper.PriceSpan calcHouseAVGPriceV421(HouseBean houseBean) {
          // Null, not an empty object, is returned when the bean, property subclass or state is
          // missing, so callers must check before reading sale or rent.
          if (houseBean == null) return null;


          PropertyTypeSubclassEnum propEnum = PropertyTypeSubclassEnum.getEnumById(houseBean.getPropertyType());
          if (propEnum == null) return null;

          HouseState state = HouseState.getEnumById(houseBean.houseState);
          if (state == null) return null;

          // Only the fields that match the state are assigned here. States outside the three
          // groups leave both sale and rent unassigned.
          ModelWrapper.PriceSpan priceSpan = new ModelWrapper.PriceSpan();

          if (state == HouseState.SALE || state == HouseState.COMPANY_SALED || state == HouseState.OUTSIDE_SALED) {
               //售价/建面
               ModelWrapper.PriceSpanItem item = new ModelWrapper.PriceSpanItem();
               // The average is built with an empty unit so that formatPriceSpan can add its own
               // unit and style that range separately.
               item.price = MathUtils.plainDescDouble(houseBean.price, 0);
               item.priceAGG = formatAvgSaleFinal(houseBean, "");

               priceSpan.sale = item;
          } else if (state == HouseState.RENT || state == HouseState.COMPANY_RENTED || state == HouseState.OUTSIDE_RENTED) {
               //租价/建面
               ModelWrapper.PriceSpanItem item = new ModelWrapper.PriceSpanItem();
               item.price = MathUtils.plainDescDouble(houseBean.rent, 0);
               // Rent averages are computed only for BUILDING types. For other types priceAGG is
               // left unassigned, and formatPriceSpan then adds no average.
               if (propEnum.getParent() == PropertyTypeEnum.BUILDING) {
                    item.priceAGG = formatAvgRentFinal(houseBean, "");
               }
               priceSpan.rent = item;
          } else if (state == HouseState.RENT_SALE) {
               //售价/建面
               ModelWrapper.PriceSpanItem item = new ModelWrapper.PriceSpanItem();
               // RENT_SALE fills both items, using the same rules as the sale-only and rent-only
               // branches.
               item.price = MathUtils.plainDescDouble(houseBean.price, 0);
               item.priceAGG = formatAvgSaleFinal(houseBean, "");

               priceSpan.sale = item;

               //租价/建面
               ModelWrapper.PriceSpanItem item2 = new ModelWrapper.PriceSpanItem();
               item2.price = MathUtils.plainDescDouble(houseBean.rent, 0);
               if (propEnum.getParent() == PropertyTypeEnum.BUILDING) {
                    item2.priceAGG = formatAvgRentFinal(houseBean, "");
               }
               priceSpan.rent = item2;
          }

          return priceSpan;
     }


     /**
      * 报备未通过原因.
      */
     public static String formatHouseResp(String desc) {
          // Codes that match no RespHouseEnum give "" instead of the raw code.
          if (TextUtils.isEmpty(desc)) return "";

          RespHouseEnum respHouseEnum = RespHouseEnum.getEnumById(desc);

          return respHouseEnum == null ? "" : respHouseEnum.getDesc();
     }


     /**
      * 根据类型查询对应的角色信息.
      */
     public static HouseBean.RoleInfoListBean findEntrustByType(String operateStr, List<HouseBean.RoleInfoListBean> roleInfoListBeen) {
          // Returns the first entry whose type equals operateStr, or null when there is no match
          // or the inputs are empty. TextUtils.equals makes a null item type just a non-match.
          HouseBean.RoleInfoListBean entrust = null;
          if (TextUtils.isEmpty(operateStr) || roleInfoListBeen == null || roleInfoListBeen.size() <= 0) {
               return entrust;
          }

          for (HouseBean.RoleInfoListBean item : roleInfoListBeen) {
               if (TextUtils.equals(operateStr, item.type)) {
                    entrust = item;
                    break;
               }
          }
          return entrust;
     }



     /**
      * 获得整合后的图列表.
      */
     public static List<RoomImage> getAllRoomImageList(List<CheckImage> checkImages, List<OtherImage> otherImages) {
          // Check images come first, then other images, and both copy the same fields positionally
          // into RoomImage, so the argument order must follow its constructor. The result is never
          // null.
          List<RoomImage> retList = new ArrayList<>();
          if (checkImages != null && checkImages.size() > 0) {
               for (CheckImage checkImage : checkImages) {
                    retList.add(new RoomImage(checkImage.type, checkImage.id, checkImage.url, checkImage.smallUrl, checkImage.uploadTime, checkImage.roomPictureType, checkImage.roomPictureTypeName, checkImage.pictureType, checkImage.pictureTypeName, checkImage.personName, checkImage.personId, checkImage.isSurvey));
               }
          }
          if (otherImages != null && otherImages.size() > 0) {
               for (OtherImage checkImage : otherImages) {
                    retList.add(new RoomImage(checkImage.type, checkImage.id, checkImage.url, checkImage.smallUrl, checkImage.uploadTime, checkImage.roomPictureType, checkImage.roomPictureTypeName, checkImage.pictureType, checkImage.pictureTypeName, checkImage.personName, checkImage.personId, checkImage.isSurvey));
               }
          }
          return retList;
     }

     /**
      * 格式化已发布房源描述.
      */
     public static String formatPublishedListDesc(PortRoomPagerResult.RoomItem roomItem) {
          // Unlike formatHouseSampleDesc, the room suffix is added only when a number exists, so a
          // missing room drops out of the join.
          String roomNubmer = "";
          if (!TextUtils.isEmpty(roomItem.roomNumber)) {
               roomNubmer = roomItem.roomNumber + "室";
          }

          StringBuilder pattern = new StringBuilder();
          // The pattern has no kitchen part and skips any empty count. For example "3", "2", ""
          // gives "3室2厅". RoomItem must be non-null.
          if (!TextUtils.isEmpty(roomItem.roomBedRoom)) {
               pattern.append(roomItem.roomBedRoom).append("室");
          }
          if (!TextUtils.isEmpty(roomItem.roomLivingRoom)) {
               pattern.append(roomItem.roomLivingRoom).append("厅");
          }
          if (!TextUtils.isEmpty(roomItem.roomBathRoom)) {
               pattern.append(roomItem.roomBathRoom).append("卫");
          }

          StringBuilder area = new StringBuilder();
          if (!TextUtils.isEmpty(roomItem.roomArea)) {
               area.append(roomItem.roomArea).append("m²");
          }

          return joinStr("  ", roomItem.buildingName, roomNubmer, pattern.toString(), area.toString());
     }

     /**
      * 格式化 获取带有的单位的价格附上颜色和字号.
      */
     public static CharSequence formatPriceSpan(HouseBean houseBean, ModelWrapper.PriceSpanItem priceItem, String houseType) {
          // A houseType equal to the SALE constant's name selects the sale layout, and any other
          // value selects the rent layout.
          if (houseBean == null || priceItem == null) return "";

          // The text is the price, then its unit, then optionally two spaces, the average and its
          // unit. The span offsets below depend on this exact layout.
          StringBuilder allStr = new StringBuilder();
          if (TextUtils.equals(HouseState.SALE.name(), houseType)) {
               allStr.append(priceItem.price).append("万");
               if (!TextUtils.isEmpty(priceItem.priceAGG)) {
                    allStr.append("  ").append(priceItem.priceAGG).append("元/m²");
               }
          } else {
               allStr.append(priceItem.price).append("元/月");
               if (houseBean.isBuilding()) {
                    if (!TextUtils.isEmpty(priceItem.priceAGG)) {
                         allStr.append("  ").append(priceItem.priceAGG).append("元/㎡*月");
                    }
               }
          }

          // Colours are read from the application resources on every call, so
          // QFTinkerApplicationContext.application must be set first.
          ForegroundColorSpan colorSpan_title = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.tag_orange_dark));
          ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.color_858585));

          // The second argument true makes these sizes dip values, 25 dp for the price and 12 dp
          // for the rest.
          AbsoluteSizeSpan sizeSpan_titl2 = new AbsoluteSizeSpan(25, true);
          AbsoluteSizeSpan sizeSpan_gray12 = new AbsoluteSizeSpan(12, true);

          SpannableStringBuilder spanableInfo = new SpannableStringBuilder(allStr.toString());

          // The first price.length() characters are the price: orange, 25 dp and bold.
          // priceItem.price must be non-null.
          spanableInfo.setSpan(colorSpan_title, 0, priceItem.price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spanableInfo.setSpan(sizeSpan_titl2, 0, priceItem.price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spanableInfo.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, priceItem.price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //加粗

          if (TextUtils.equals(HouseState.SALE.name(), houseType)) {
               // A new span is made with the same colour because setting one span object again
               // would only move it off the price range. The sale unit "万" is one character, so it
               // covers price.length() to price.length() + 1.
               spanableInfo.setSpan(new ForegroundColorSpan(colorSpan_title.getForegroundColor()), priceItem.price.length(), priceItem.price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanableInfo.setSpan(sizeSpan_gray12, priceItem.price.length(), priceItem.price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

               //有可能没有均价
               if (!TextUtils.isEmpty(priceItem.priceAGG)) {
                    // The gray range starts right after "万" and includes the two-space gap. For
                    // "300万  30000元/m²", characters 0-3 are the price, 3-4 the unit and 4 to the
                    // end are gray.
                    spanableInfo.setSpan(colorSpan_gray, priceItem.price.length() + 1, allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A fresh size span is needed because sizeSpan_gray12 is already attached to
                    // the unit range.
                    spanableInfo.setSpan(new AbsoluteSizeSpan(12, true), priceItem.price.length() + 1, allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               }

          } else {
               // The rent unit "元/月" is three characters, so for price "5000" the unit range is
               // 4-7. The average, when present, starts at 7.
               spanableInfo.setSpan(new ForegroundColorSpan(colorSpan_title.getForegroundColor()), priceItem.price.length(), priceItem.price.length() + "元/月".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanableInfo.setSpan(sizeSpan_gray12, priceItem.price.length(), priceItem.price.length() + "元/月".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               // The condition here must match the one that appended the average, so the gray
               // range is never set on text that does not exist.
               if (houseBean.isBuilding()) { //楼盘有租金均价
                    if (!TextUtils.isEmpty(priceItem.priceAGG)) {
                         spanableInfo.setSpan(colorSpan_gray, priceItem.price.length() + "元/月".length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                         spanableInfo.setSpan(new AbsoluteSizeSpan(12, true), priceItem.price.length() + "元/月".length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
               }

          }


          return spanableInfo;
     }


     /**
      * 移交列表副标题.
      */
     public static CharSequence formatRoleSpan(String roleName, String followRoleType, String createTime) {
          // RoleName must be non-null. The two-space gap after it is always present, which lets
          // the gray range start at roleName.length() + 2.
          StringBuilder allStr = new StringBuilder(roleName);
          allStr.append("  ").append(followRoleType);

          ForegroundColorSpan colorSpan_title = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.color_333333));
          ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.color_858585));

          AbsoluteSizeSpan sizeSpan_title5 = new AbsoluteSizeSpan(15, true);
          AbsoluteSizeSpan sizeSpan_gray12 = new AbsoluteSizeSpan(12, true);

          // Time appears in parentheses after another two-space gap, and only when it is
          // non-empty.
          if (!TextUtils.isEmpty(createTime)) {
               allStr.append("  ").append("(").append(createTime).append(")");
          }

          SpannableStringBuilder spanableInfo = new SpannableStringBuilder(allStr.toString());

          // The name is dark and 15 dp, and everything after the first gap is gray and 12 dp. For
          // example "Agent  Owner  (t)" gives 0-5 title and 7 to the end gray.
          spanableInfo.setSpan(colorSpan_title, 0, roleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spanableInfo.setSpan(sizeSpan_title5, 0, roleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          spanableInfo.setSpan(colorSpan_gray, roleName.length() + "  ".length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spanableInfo.setSpan(sizeSpan_gray12, roleName.length() + "  ".length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          return spanableInfo;
     }

     /**
      * 钥匙格式化 钥匙号-》来源（）时间.
      */
     public static CharSequence formatKeySpan(String keyNumberType, String keyNumber, String keySourceOrg, String keyAddTime) {
          // An empty key number gives "" because the title range is measured from its length.
          if (TextUtils.isEmpty(keyNumber)) return "";
          StringBuilder allStr = new StringBuilder(keyNumber);

          ForegroundColorSpan colorSpan_title = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.tag_orange_dark));
          ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.color_858585));

          AbsoluteSizeSpan sizeSpan_title5 = new AbsoluteSizeSpan(15, true);
          AbsoluteSizeSpan sizeSpan_gray12 = new AbsoluteSizeSpan(12, true);


          // The source, and the time inside its parentheses, are appended only for non-PASSWORD
          // keys that have a source. For example "K1", "ORG" and "T" give "K1  (ORG  T)".
          if (!TextUtils.equals(keyNumberType, "PASSWORD") && !TextUtils.isEmpty(keySourceOrg) ) {
               allStr.append("  ").append("(").append(keySourceOrg);

               if (!TextUtils.isEmpty(keyAddTime)) {
                    allStr.append("  ").append(keyAddTime);
               }
               allStr.append(")");
          }
          SpannableStringBuilder spanableInfo = new SpannableStringBuilder(allStr.toString());
          spanableInfo.setSpan(colorSpan_title, 0, keyNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spanableInfo.setSpan(sizeSpan_title5, 0, keyNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          // The same condition guards the gray range. Without the suffix, its start
          // keyNumber.length() + 2 would pass the end of the text and setSpan would throw.
          if (!TextUtils.equals(keyNumberType, "PASSWORD") && !TextUtils.isEmpty(keySourceOrg)) {
               spanableInfo.setSpan(colorSpan_gray, keyNumber.length() + "  ".length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanableInfo.setSpan(sizeSpan_gray12, keyNumber.length() + "  ".length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }

          return spanableInfo;
     }

     /**
      * 格式化电梯信息.
      */
     public static String formatElevator(Integer elevatorOprate, Integer elevatorHoseHolds) {
          // Null means unknown and gives "". 0 means no elevator and gives "否".
          if (elevatorOprate == null) return "";
          if (elevatorOprate == 0) return "否";
          String str = "是";
          StringBuilder elevators = new StringBuilder();
          elevators.append(str);

          // The "(N梯M户)" detail is added only when the household count is non-null and non-zero.
          // So (2, 4) gives "是(2梯4户)" and (2, null) gives "是".
          if (elevatorHoseHolds != null && elevatorHoseHolds != 0) {
               elevators.append("(");
               elevators.append(elevatorOprate);
               elevators.append("梯");
               elevators.append(elevatorHoseHolds);
               elevators.append("户");
               elevators.append(")");
          }

          return elevators.toString();
     }


     /**
      * Returns the first icon whose type equals the given type, or null when the list is empty or
      * nothing matches. TextUtils.equals lets a null type match an icon whose type is also null.
      */
     public static ModelWrapper.TabIcon findTabIconByType(List<ModelWrapper.TabIcon> iconList, String type) {
          if (iconList == null || iconList.size() == 0) return null;
          ModelWrapper.TabIcon retItem = null;

          for (ModelWrapper.TabIcon item : iconList) {
               if (TextUtils.equals(item.type, type)) {
                    retItem = item;
                    break;
               }
          }

          return retItem;
     }

     /**
      * 价格限制，当前固定返回空字符串.
      */
     public static String getPriceLimit(HouseBean bean, String dataType, HouseState houseState) {
          String priceLimit = "";

          return priceLimit;
     }

     /**
      * 格式化二手或租房搜索的楼盘ids.
      */
     public static String formatSearchGardenIds(SearchGardenModel model) {
          // Ids are produced only for the SECOND and RENT search sources. Any other source, a null
          // model or no gardens gives "".
          if (model == null || (model.searchFromEnum != SearchGardenModel.SearchFromEnum.SECOND && model.searchFromEnum != SearchGardenModel.SearchFromEnum.RENT) || model.gardenList == null || model.gardenList.size() <= 0)
               return "";

          // Empty ids are skipped and the rest are joined with bare commas, for example "a,b".
          List<String> retList = new ArrayList<>();
          for (SearchGardenModel.GardenItem gardenItem : model.gardenList) {
               if (!TextUtils.isEmpty(gardenItem.gardenId)) {
                    retList.add(gardenItem.gardenId);
               }
          }

          return TextUtils.join(",", retList.toArray(new String[retList.size()]));
     }

     /**
      * 格式化 ids，逗号分隔.
      */
     public static String formatIds(List<ModelWrapper.CommonModel> keyArr) {
          // Empty ids are skipped, so a list whose ids are all empty also gives "".
          // isEmptyValtaVanMatchIntentData relies on that to treat such lists as unset.
          if (keyArr == null || keyArr.size() <= 0)
               return "";

          List<String> retList = new ArrayList<>();
          for (ModelWrapper.CommonModel keyItem : keyArr) {
               if (!TextUtils.isEmpty(keyItem.id)) {
                    retList.add(keyItem.id);
               }
          }

          return TextUtils.join(",", retList.toArray(new String[retList.size()]));
     }

     /**
      * 匹配客源楼盘描述.
      */
     public static String foramtSearchGardenNames(SearchGardenModel model) {
          // A null model gives "". model.searchFromEnum must be non-null, since a switch on a null
          // enum throws NullPointerException.
          String result = "";
          if (model == null) return result;
          switch (model.searchFromEnum) {
               case LASTED:
                    // The day count is inserted as is, so a latestDay of 7 gives "最近7天新盘".
                    result = "最近" + model.latestDay + "天新盘";
                    break;
               case NEARBY:
                    result = "附近的盘";
                    break;
               case SECOND:
               case RENT:
                    // Empty garden names are skipped and the rest are comma-joined. Sources with
                    // no case here leave the result "".
                    if (model.gardenList != null && model.gardenList.size() > 0) {
                         List<String> retList = new ArrayList<>();
                         for (SearchGardenModel.GardenItem item : model.gardenList) {
                              if (!TextUtils.isEmpty(item.gardenName)) {
                                   retList.add(item.gardenName);
                              }
                         }
                         result = TextUtils.join(",", retList.toArray(new String[retList.size()]));
                    }
                    break;
          }

          return result;
     }

     /**
      * 二手或者租房.
      */
     public static boolean isSearchDetailGarden(SearchGardenModel gardenModel) {
          // This is the same SECOND/RENT test that formatSearchGardenIds uses to decide whether
          // garden ids apply.
          if (gardenModel != null && (gardenModel.searchFromEnum == SearchGardenModel.SearchFromEnum.SECOND || gardenModel.searchFromEnum == SearchGardenModel.SearchFromEnum.RENT)) {
               return true;
          }

          return false;
     }

     /**
      * 格式化楼盘ids.
      */
     public static String formatSearchBuildIds(List<IBuildSearch> buildSearcheList) {
          // Buildings with an empty id are skipped, and the rest are joined with bare commas.
          if (buildSearcheList == null || buildSearcheList.size() <= 0)
               return "";

          List<String> retList = new ArrayList<>();
          for (IBuildSearch item : buildSearcheList) {
               if (!TextUtils.isEmpty(item.getBuildId())) {
                    retList.add(item.getBuildId());
               }
          }

          return TextUtils.join(",", retList.toArray(new String[retList.size()]));
     }

     /**
      * 格式化楼盘名称.
      */
     public static String formatSearchBuildNames(List<IBuildSearch> buildSearcheList) {
          // Buildings with an empty name are skipped, so this list may be shorter than the one
          // formatSearchBuildIds builds from the same input.
          if (buildSearcheList == null || buildSearcheList.size() <= 0)
               return "";
          List<String> retList = new ArrayList<>();
          for (IBuildSearch item : buildSearcheList) {
               if (!TextUtils.isEmpty(item.getBuildName())) {
                    retList.add(item.getBuildName());
               }
          }

          return TextUtils.join(",", retList.toArray(new String[retList.size()]));
     }

     /**
      * 是否有选中的楼盘.
      */
     public static boolean hasCheckedBuild(List<ModelWrapper.SearchBuildingResult> buildList) {
          if (buildList == null || buildList.size() == 0) return false;
          // The checkCount values of all items are summed, and the result is true when the total
          // is above zero.
          int buildCount = 0;
          for (ModelWrapper.SearchBuildingResult item : buildList) {
               buildCount += item.checkCount;
          }

          return buildCount > 0 ? true : false;
     }

     /**
      * 初始化已选择的楼盘.
      * 在全部楼盘中勾选已选择的楼盘.
      */
     public static void initSelectBuildList(List<? extends IBuildSearch> originList, List<? extends IBuildSearch> selectList) {
          // Both lists must be non-empty, or nothing is changed.
          if (originList == null || originList.size() == 0 || selectList == null || selectList.size() == 0) {
               return;
          }
          for (IBuildSearch item : selectList) {
               // Matching uses the equals method of the IBuildSearch implementations, and only the
               // matching entry in originList is marked.
               int index = originList.indexOf(item);
               if (index != -1) {
                    IBuildSearch checkItem = originList.get(index);
                    // Entries that are not ICheckEntity cannot be marked and are skipped. Nothing
                    // is ever unchecked here.
                    if (checkItem instanceof ICheckEntity) {
                         ((ICheckEntity) checkItem).setChecked(true);
                    }
               }
          }
     }

     /**
      * 客源匹配意向是否为空.
      */
     public static boolean isEmptyValtaVanMatchIntentData(ModelWrapper.CustomerIntentHouse customerIntentHouse) {
          // A null intent counts as not empty and returns false.
          if (customerIntentHouse == null) return false;
          // The intent is empty only when there are no garden ids, no pattern ids, and both the
          // price and area ranges exist with min and max set to -1. A null range object makes the
          // intent count as non-empty.
          if (TextUtils.isEmpty(formatIds(customerIntentHouse.attentionGarden))
                  && customerIntentHouse.attentionPrice != null && customerIntentHouse.attentionPrice.min == -1 && customerIntentHouse.attentionPrice.max == -1
                  && customerIntentHouse.attentionBuildArea != null && customerIntentHouse.attentionBuildArea.min == -1 && customerIntentHouse.attentionBuildArea.max == -1
                  && TextUtils.isEmpty(formatIds(customerIntentHouse.attentionPattern))) {
               return true;
          }

          return false;
     }

     /**
      * 复制文本到剪切板.
      */
     public static void copy(String content, Context context) {
          // Content and context must be non-null. The text is trimmed before it is copied, and the
          // toast is shown after the clipboard is set.
          ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          cmb.setText(content.trim());
          ToastHelper.ToastLg("复制成功", context);
     }
}
