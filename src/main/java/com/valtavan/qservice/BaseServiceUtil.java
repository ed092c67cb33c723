/*
 * Reads and writes key-value settings in the shared-preferences cache held by the running Tinker
 * application-like object, and exposes the server-sent feature switches stored there. The switches
 * arrive as a single JSON string, saved under joinSwitch by saveJoinSwitch. Each query re-reads
 * that string and parses it with Gson into a ModelWrapper.JoinSwitch, returning false or a default
 * when nothing is stored. The tax and loan switches are separate boolean preferences that are read
 * directly.
 */
package com.valtavan.qservice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.constant.Preferences;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.tinker.util.TinkerManager;

import java.lang.reflect.Type;

public class BaseServiceUtil {

    /**
     * Preference key for the raw JSON of all join switches.
     */
    public final static String JOIN_SWITCH ="joinSwitch";

    /**
     * Parses the stored JSON on every call, with no caching. Returns null when nothing is stored,
     * and malformed JSON makes Gson throw to the caller.
     */
    public static ModelWrapper.JoinSwitch getJoinSwitch(){
        ModelWrapper.JoinSwitch joinSwitch =null;
        String joinSwitchStr= getValueForKey(JOIN_SWITCH);
        if(!TextUtils.isEmpty(joinSwitchStr)){
            Gson gson=new Gson();
            // TypeToken captures the type through an anonymous subclass; for this non-generic
            // class it is equivalent to passing JoinSwitch.class.
            Type switchType=new TypeToken<ModelWrapper.JoinSwitch>(){}.getType();
            joinSwitch=gson.fromJson(joinSwitchStr,switchType);
        }
        return joinSwitch;
    }

    /**
     * 勘拍约看是否开启
     * @return
     */
    public static boolean isSurveyAppointmentOpen(){
        ModelWrapper.JoinSwitch joinSwitch=getJoinSwitch();
        if(joinSwitch!=null){
             return  joinSwitch.cameramanSurveyAppointmentSwitch;
        }else{
            return false;
        }
    }
    /**
     * 勘拍约看是否开启
     * @return
     */
    public static boolean isSurveyAndAppointmentOpen(){
        // Requires both the new survey image rule switch and the cameraman survey appointment
        // switch, whereas isSurveyAppointmentOpen checks only the latter.
        ModelWrapper.JoinSwitch joinSwitch=getJoinSwitch();
        if(joinSwitch!=null){
            return  joinSwitch.newSurveyImageRuleSwitch&&joinSwitch.cameramanSurveyAppointmentSwitch;
        }else{
            return false;
        }
    }
    /**
     * 是否开启o2o发布房源功能
     *
     * @return
     */
    public static boolean isO2OReleaseHouseEnabled() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        if (joinSwitch != null) {
            return joinSwitch.o2oSwitch;
        } else {
            return false;
        }
    }

    /**
     * This and the similar switch queries below return false when no switch JSON is stored, and
     * otherwise return the matching boolean field.
     */
    public static boolean isCornet400Switch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.cornet400Switch;
    }

    public static boolean isVirtualNumberSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.virtualNumberSwitch;
    }

    public static boolean isMaintainPerson() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.mainTainSwitch;
    }

    public static boolean isComplaintSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.complaintSwitch;
    }


    public static boolean isO2OSwitch318() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.newO2OSwitch;
    }

    public static boolean isBuildingSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.buildingSwitch;
    }

    public static boolean isEntrustInfoSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.entrustInfoSwitch;
    }

    public static boolean isOrgRecommendSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.orgRecommendSwitch;
    }

    /**
     * Replaces the entire stored JSON, so a later getJoinSwitch sees only the switches present in
     * this string.
     */
    public static void saveJoinSwitch(String switchStr){
        save(JOIN_SWITCH, switchStr);
    }

    /**
     * The cast expects the application like from TinkerManager to be a ValtaVanTinkerApplicationLike,
     * otherwise it throws ClassCastException. commit writes synchronously, blocking the caller
     * until the value is stored.
     */
    public static void saveInt(String key, int value) {
        ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().edit().putInt(key, value).commit();
    }

    /**
     * A null value passed to putString removes the key, so getValueForKey then returns null.
     */
    public static void save(String key, String value) {
        ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().edit().putString(key, value).commit();
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    public static void saveBoolean(String key, Boolean value) {
        ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().edit().putBoolean(key, value).commit();
    }

    public static int getIntValueForKey(String key, int def) {
        return ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().getInt(key, def);
    }

    /**
     * Returns null, not an empty string, when the key is absent; getJoinSwitch uses
     * TextUtils.isEmpty to treat both cases alike.
     */
    public static String getValueForKey(String key) {
        return ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().getString(key, null);
    }

    public static boolean getBoolValueForKey(String key, boolean def) {
        return ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().getBoolean(key, def);
    }

    public static boolean needMarkRealNum() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return joinSwitch != null && joinSwitch.realPhoneSwitch;
    }

    public static boolean newSurveyImageRuleSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return joinSwitch != null && joinSwitch.newSurveyImageRuleSwitch;
    }

    public static boolean isRespSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.respSwitch;
    }
    /**
     * Lead time in days: the stored value when it is positive, otherwise 2. For example, a stored
     * 0 or -1, or no switch JSON at all, gives 2, while a stored 5 gives 5.
     */
    public static int getLeadTimeConfigDay() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        if (joinSwitch != null && joinSwitch.leadTimeConfigDay > 0){
            return joinSwitch.leadTimeConfigDay;
        }else{
            return 2;
        }
    }

    public static boolean isEntrustLegalValidTimeSwitch(){
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.entrustLegalValidTimeSwitch;
    }


    public static boolean isEntrustQRCodeSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.entrustQRCodeSwitch;
    }

    public static boolean isEntrustPriceSwitch() {
        ModelWrapper.JoinSwitch joinSwitch = getJoinSwitch();
        return null != joinSwitch && joinSwitch.entrustPriceSwitch;
    }

    /**
     * Read from its own preference key rather than from the join-switch JSON, and false when never
     * saved.
     */
    public static boolean isTaxSwitch() {
        return getBoolValueForKey(Preferences.SWITCH_TAX_XDT,false);
    }

    public static boolean isLoanSwitch(){
        return getBoolValueForKey(Preferences.SWITCH_LOAN_XDT,false);
    }
}
