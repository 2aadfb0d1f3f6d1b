/*
 * Static lookups that map devices to pairing type codes, model icons and display names, backed by
 * one shared PairConfigManager table. Two strategies depend on AppEnvironment brand flags. For
 * pair-resource brands, a type comes from resolveTypeCode and from Camera capability flags such as
 * ring, battery, 4G and feeding. Other brands match product name, vendor and model type against
 * the deviceInfoList entries. Names come from a Camera's alias or id, or from string resources
 * reached through MainApplication, which must already be initialised. Every icon lookup ends at
 * R.drawable.ic_model_default when nothing matches.
 */
package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo;
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigManager;

import unnamed.AppEnvironment;

public class DeviceInfoDictionary {

    /**
     * Lookups compare these codes with AddDeviceInfo.getPairType(), so a code only gets an icon if
     * some table entry carries it. Note that ADD_SCAN equals 0, the same value
     * getAddDeviceTypeFormCapability returns for "no match".
     */
    public final static int ADD_SCAN = 0;
    public final static int ADD_Q = 1;
    public final static int ADD_Q_WIFI = 2;
    public final static int ADD_K = 3;
    public final static int ADD_W = 4;
    public final static int ADD_TYD = 103;
    public final static int ADD_B = 102;
    public final static int ADD_4G = 101;
    public final static int ADD_IP = 100;
    public final static int ADD_HUNTER = 107;
    public final static int ADD_PT = 108;
    public final static int ADD_KIT = 106;
    public final static int ADD_D = 104;
    public final static int ADD_FEED = 105;
    public final static int ADD_B_3 = 51;    // 电池机替换
    public final static int ADD_Q_5 = 61;    // Q5腾讯CBS
    public final static int ADD_W_SINGLE = 41;  // 4款单独网络
    public final static int ADD_W_9 = 42;    // 9款共同网络
    public final static int ADD_W_9_SINGLE = 43; // 9款的单独配网
    public final static int ADD_W_9_TAIL_LESS = 44; // W9 尾灯模式和非尾灯模式
    public final static int ADD_T4 = 1008;

    public final static int ADD_FT1 = 200;
    public final static int ADD_FT2 = 201;
    public final static int ADD_FT3 = 202;
    public final static int ADD_B40 = 1001;

    public final static int ADD_FS1 = 203;  //FS1  对应 SP13
    public final static int ADD_886W = 204; //886W 对应 BCC50
    public final static int ADD_768 = 205;  //768 对应 NCH30
    public final static int ADD_FB1 = 206;  //FB1 对应 BCC10
    public final static int ADD_FB2 = 207;  //FB2 对应 NCH20
    public final static int ADD_FB3 = 208;  //FB3 对应 SP10
    public final static int ADD_776AC = 209; // 776AC 对应 BCC70
    public final static int ADD_883 = 210; // 883 对应 BCC90
    public final static int ADD_FS2 = 211; // FS2 对应 SP50
    public final static int ADD_FS3 = 212; // FS3 对应 SP30


    public final static int ADD_K3 = 300;  //sn1216g
    public final static int ADD_K5 = 301;  //sn1216f
    public final static int ADD_Q3 = 302;  //sn103h
    public final static int ADD_Q5 = 303;  //sn102h
    public final static int ADD_Q6 = 304;  //sn101h
    public final static int ADD_Q7 = 305;  //sn101f
    public final static int ADD_W4 = 306;  //sn206h
    public final static int ADD_W5 = 307;  //sn205
    public final static int ADD_W6 = 308;  //sn209h
    public final static int ADD_W9 = 309;  //axis_sn203n
    public final static int ADD_T1 = 310;  //sn203p
    public final static int ADD_B2 = 311;  //sn304p
    public final static int ADD_B1 = 312;  //sn306p
    public final static int ADD_B3 = 313;  //sn308p
    public final static int ADD_B4 = 314;  //sn309p
    public final static int ADD_B5 = 315;  //sn310p
    public final static int ADD_D1 = 316;  //sn109p
    public final static int ADD_W7 = 317;  //sn106f
    public final static int ADD_W_Y1 = 318;

    public final static int ADD_W_G6 = 319;
    public final static int ADD_P1 = 320;
    public final static int ADD_G8 = 321;
    public final static int ADD_S1 = 323;
    public final static int ADD_S2 = 324;
    public final static int ADD_R2 = 325;
    public final static int ADD_W7_4G = 326;
    public final static int ADD_WB6_4G = 327;  // WB6 4G
    public final static int ADD_H6 = 328;
    public final static int ADD_B7 = 329;
    public final static int ADD_V1 = 330;
    public final static int ADD_L1 = 331;
    public final static int ADD_L1_4G = 332;
    public final static int ADD_A1 = 333;
    public final static int ADD_WK1 = 334;
    public final static int ADD_F1 = 335;
    public final static int ADD_B6 = 336;
    public final static int ADD_WD1 = 337;
    public final static int ADD_WC1 = 338;
    public final static int ADD_K2 = 339;


    public final static int ADD_B30 = 1002;
    public final static int ADD_S50 = 1004;
    public final static int ADD_P30i = 1003;
    public final static int ADD_D40 = 1006;
    public final static int ADD_H40i = 1005;
    public final static int ADD_M3 = 1007;

    public final static int ADD_W2 = 1010;
    public final static int ADD_V5 = 1009;
    public final static int ADD_W2a = 1011;
    public final static int ADD_A6 = 1012;
    public final static int ADD_G60 = 1013;

    public final static int ADD_G6 = 405;
    public final static int ADD_R1 = 406;
    public final static int ADD_Y4 = 402;

    public final static int ADD_ND1 = 756;
    public final static int ADD_NG6 = 750;
    public final static int ADD_NS1 = 751;
    public final static int ADD_NY1 = 752;
    public final static int ADD_NK1 = 753;
    public final static int ADD_NB6 = 754;
    public final static int ADD_NC1 = 755;


    public final static int ADD_K04 = 903;  // K04
    public final static int ADD_K07 = 901;  // K07
    public final static int ADD_K_W7 = 902;  // K_W7
    public final static int ADD_CG6K = 900;  // CG6K

    public final static int ADD_PM = 801;  // WV-PM43E

    public final static int ADD_IM1 = 601;
    public final static int ADD_IK7 = 602;
    public final static int ADD_Z1 = 603;
    public final static int ADD_IK1 = 604;

    public final static int ADD_CB6 = 501;
    public final static int ADD_CD1 = 502;
    public final static int ADD_B6_4G = 503;
    public final static int ADD_CS1 = 504;


    public final static int ADD_G5 = 554;  // G5
    public final static int ADD_Y8 = 553;  // Y8

    public final static int ADD_AC1 = 551;  // AC1
    public final static int ADD_AS1 = 552;  // AS1

    public final static int ADD_Y4_4G = 407;
    public final static int ADD_GB7 = 408;
    public final static int ADD_R1_4G = 409;
    public final static int ADD_R6 = 410;

    public final static int ADD_Y1 = 401;
    public final static int ADD_G2 = 403;
    public final static int ADD_G7 = 404;

    /**
     * Runtime-retained marker for int parameters holding one of the ADD_* codes. It has no members
     * and performs no check itself.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    public @interface BindType {

    }

    /**
     * Delegates to the shared table's getTypeName for the given code.
     */
    public static String getAddProdName(int addType) {
        return addResources.getTypeName(addType);
    }

    /**
     * Returns the shared table's getDescription text for the given code.
     */
    public static String getAddVendor(int addType) {
        return addResources.getDescription(addType);
    }

    /**
     * Static fields are set in textual order, so this must stay above deviceInfoList, or that
     * field would read a null addResources. deviceInfoList is the same list object as
     * addResources.getEntries().
     */
    private final static PairConfigManager addResources = new PairConfigManager();
    public static final List<AddDeviceInfo> deviceInfoList = addResources.getEntries();

    /**
     * Pair-resource brands resolve a type code from mode, name and vendor. A kit code is
     * redirected to getChildIcon with vendorCode as its second argument; any other code uses the
     * first table entry of that type.
     */
    public static int getIconByType(String prodName, String deviceMode, String vendorCode) {
        int iconIdForName = 0;
        int iconIdForModeCode = 0;
        if (pairResourcesEqAjc()) {
            int addDeviceType = addResources.resolveTypeCode(deviceMode, prodName, vendorCode);
            if (addDeviceType == ADD_KIT) {
                return getChildIcon(prodName, vendorCode);
            }
            return getIconByAddType(addDeviceType);
        }

        // Otherwise every entry is scanned, looking for a name match and a model type match at the
        // same time.
        for (AddDeviceInfo deviceInfo : deviceInfoList) {
            // Names compare case-insensitively, and the loop does not break, so a later matching
            // entry overwrites an earlier one and the last match wins. For vendor-matched brands
            // the vendor code must also be equal.
            if (!TextUtils.isEmpty(prodName) && TextUtils.equals(prodName.toUpperCase(), deviceInfo.getProdName().toUpperCase())) {
                if (AppEnvironment.isVendorMatchedBrand()) {
                    if (TextUtils.equals(vendorCode, deviceInfo.getDeviceVendor())) {
                        iconIdForName = deviceInfo.getDeviceModelRes();
                    }
                } else {
                    iconIdForName = deviceInfo.getDeviceModelRes();
                }
            }
            if (iconIdForModeCode == 0) { // to find first matched mode code
                // The match is a substring test: a deviceMode of "209" matches any entry whose
                // upper-cased model type contains "209".
                if (!TextUtils.isEmpty(deviceMode) && deviceInfo.getModelType().toUpperCase().contains(deviceMode.toUpperCase())) {
                    iconIdForModeCode = deviceInfo.getDeviceModelRes();
                }
            }
        }

        // A name match takes precedence over a mode match, which takes precedence over the
        // default. For example, if entry A matches the name and entry B only the mode, A's icon is
        // returned.
        if (iconIdForName == 0 && iconIdForModeCode == 0) {
            return R.drawable.ic_model_default;
        } else if (iconIdForName == 0 && iconIdForModeCode != 0) {
            return iconIdForModeCode;
        } else {
            return iconIdForName;
        }
    }

    /**
     * Product-name brands take the name-based path. Other brands derive the type from capability
     * flags, and kit devices use the child icon.
     */
    public static int getIconByCapability(Camera camera) {
        if (isUseProName()) {
            return getIconByType(camera.prodName, camera.deviceMode, camera.vendorCode);
        }
        int addDeviceType = getAddDeviceTypeFormCapability(camera);
        if (addDeviceType == ADD_KIT) {
            return getChildIcon(camera.prodName, camera.vendorCode);
        }
        int iconRes = 0;
        // The first entry with the derived type wins. When the derived type is 0 (non-pair brand
        // or no flag set), it equals ADD_SCAN, so the first ADD_SCAN entry's icon is returned if
        // the table has one; otherwise the default is used.
        for (AddDeviceInfo deviceInfo : deviceInfoList) {
            if (deviceInfo.getPairType() == addDeviceType) {
                iconRes = deviceInfo.getDeviceModelRes();
                break;
            }
        }
        if (iconRes == 0) {
            iconRes = R.drawable.ic_model_default;
        }

        return iconRes;
    }

    /**
     * Returns the icon of the first entry whose pair type equals addType, else the default icon.
     */
    public static int getIconByAddType(int addType) {
        for (AddDeviceInfo mAddDeviceInfo : deviceInfoList) {
            if (mAddDeviceInfo.getPairType() == addType) {
                return mAddDeviceInfo.getDeviceModelRes();
            }
        }
        return R.drawable.ic_model_default;
    }

    /**
     * For product-name brands this calls getIconByType with an empty mode and the second argument
     * as the vendor code. Otherwise the table's lookupCode result is used, and 0 becomes the
     * default icon.
     */
    public static int getChildIcon(String prodName, String deviceMode) {
        if (isUseProName()) {
            return getIconByType(prodName, "", deviceMode);
        }
        int icon = addResources.lookupCode(prodName, deviceMode);
        return icon == 0 ? R.drawable.ic_model_default : icon;
    }

    /**
     * Uses the first ADD_KIT entry in table order, or the default icon if there is none.
     */
    public static int getGatewayIcon() {
        AddDeviceInfo deviceInfo = deviceInfoList.stream()
                .filter(info -> info.getPairType() == ADD_KIT)
                .findFirst().orElse(null);
        if (deviceInfo != null) {
            return deviceInfo.getDeviceModelRes();
        }
        return R.drawable.ic_model_default;
    }

    /**
     * Only a null alias falls back to the device id, so an empty alias is returned as "". A null
     * device gives the localized unknown-device label.
     */
    public static String getNameByDevice(Camera device) {
        if (device == null) {
            return MainApplication.getApplication().getContext().getResources().getString(R.string.device_unknow);
        } else if (device.aliasName == null) {
            return device.deviceId;
        } else {
            return device.aliasName;
        }
    }

    /**
     * An empty or null id returns the unknown label without touching the cache. If the cache
     * returns null for the id, getNameByDevice also yields the unknown label.
     */
    public static String getNameById(String deviceId) {
        if (TextUtils.isEmpty(deviceId))
            return MainApplication.getApplication().getContext().getResources().getString(R.string.device_unknow);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        return getNameByDevice(camera);
    }

    /**
     * getCodeFor gives a string resource id, or 0 when there is no entry; 0 falls back to the
     * generic camera label.
     */
    public static String getOriginNameResByDevice(String prodName, String vendor) {
        int originName = addResources.getCodeFor(prodName, vendor);
        if (originName != 0) {
            return MainApplication.getApplication().getContext().getResources().getString(originName);
        } else {
            return MainApplication.getApplication().getContext().getResources().getString(R.string.Common_camera);
        }
    }

    /**
     * The table result is the starting point. For pair-resource brands, capability flags override
     * it in order: ring, then battery (4G battery uses the 4G label), then 4G, then feeding. For
     * example, a battery camera that is also 4G shows the 4G camera label. A null device or a
     * final id of 0 gives the generic camera label.
     */
    public static String getOriginNameResByDevice(Camera device) {
        if (device != null) {
            int originName = addResources.getCodeFor(device.prodName, device.vendorCode);
            if (pairResourcesEqAjc()) {
                if (device.isRing()) {
                    originName = R.string.common_doorbell;
                } else if (device.isBatteryCamera()) {
                    if (device.is4GCamera()) {
                        originName = R.string.add_4g_camera;
                    } else {
                        originName = R.string.add_device_battery;
                    }
                } else if (device.is4GCamera()) {
                    originName = R.string.add_4g_camera;
                } else if (device.isSupportFeeding()) {
                    originName = R.string.add_device_feed;
                }
            }

            if (originName != 0) {
                return MainApplication.getApplication().getContext().getResources().getString(originName);
            }
        }
        return MainApplication.getApplication().getContext().getResources().getString(R.string.Common_camera);
    }

    public static boolean isSupport(String deviceProdName) {
        // 所有设备均视为支持
        return true;
    }

    /**
     * True when any of the four product-name brand flags is set. This chooses name matching in
     * getIconByCapability and getChildIcon.
     */
    public static boolean isUseProName() {
        return AppEnvironment.isVendorMatchedBrand()
                || AppEnvironment.isSecondProdNameBrand()
                || AppEnvironment.isThirdProdNameBrand()
                || AppEnvironment.isFourthProdNameBrand()
                ;
    }

    /**
     * Delegates to the table's containsTypeName for the product name.
     */
    public static boolean isBLEUniversalDeviceType(String prodName) {
        return addResources.containsTypeName(prodName);
    }

    // 添加新品牌后 请添加至此方法内
    private static boolean pairResourcesEqAjc() {
        // When true, type codes and icons come from resolveTypeCode plus capability flags instead
        // of name matching over deviceInfoList.
        return AppEnvironment.isFirstPairBrand()
                || AppEnvironment.isSecondPairBrand()
                || AppEnvironment.isThirdPairBrand()
                || AppEnvironment.isFourthPairBrand()
                || AppEnvironment.isFifthPairBrand()
                || AppEnvironment.isSixthPairBrand()
                || AppEnvironment.isSeventhPairBrand()
                || AppEnvironment.isEighthPairBrand()
                || AppEnvironment.isSixthPairBrand()
                ;
    }

    /**
     * The device is looked up in the application device cache; a missing device passes empty
     * strings to resolveTypeCode. A non-zero capability-derived type overrides the table result.
     * For example, a 4G battery camera on a pair-resource brand returns ADD_4G (101) whatever the
     * table says. This builds a new PairConfigManager rather than using addResources.
     */
    public static int getAddDeviceType(String deviceId) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        String productName = "";
        String deviceMode = "";
        String vendorCode = "";
        if (camera != null) {
            productName = camera.prodName;
            deviceMode = camera.deviceMode;
            vendorCode = camera.vendorCode;
        }
        int addDeviceType = new PairConfigManager().resolveTypeCode(deviceMode, productName, vendorCode);
        int capDeviceType = getAddDeviceTypeFormCapability(camera);
        if (capDeviceType != 0) {
            return capDeviceType;
        }
        return addDeviceType;
    }

    /**
     * Same resolution as the id overload, but the Camera is passed in directly instead of read
     * from the cache.
     */
    public static int getAddDeviceType(Camera camera) {
        String productName = "";
        String deviceMode = "";
        String vendorCode = "";
        if (camera != null) {
            productName = camera.prodName;
            deviceMode = camera.deviceMode;
            vendorCode = camera.vendorCode;
        }
        int addDeviceType = new PairConfigManager().resolveTypeCode(deviceMode, productName, vendorCode);
        int capDeviceType = getAddDeviceTypeFormCapability(camera);
        if (capDeviceType != 0) {
            return capDeviceType;
        }
        return addDeviceType;
    }

    /**
     * Returns 0 for a null camera or a brand outside the pair-resource set. The check order
     * decides overlaps: ring comes first, then battery, where 4G beats child. A battery 4G child
     * camera therefore gives ADD_4G, while a non-4G battery child gives ADD_KIT. Feeding is only
     * reached for non-battery, non-4G devices.
     */
    private static int getAddDeviceTypeFormCapability(Camera camera) {
        if (camera == null) {
            return 0;
        }

        if (!pairResourcesEqAjc()) {
            return 0;
        }

        if (camera.isRing()) { // 可视门铃
            return ADD_D;
        }
        if (camera.isBatteryCamera()) { // 低功耗设备
            if (camera.is4GCamera()) {
                return ADD_4G;
            } else if (camera.isChildCamera()) {
                return ADD_KIT;
            } else {
                return ADD_B;
            }
        }
        if (camera.is4GCamera()) {
            return ADD_4G;
        } else if (camera.isSupportFeeding()) {
            return ADD_FEED;
        } else if (camera.isGW() || camera.isChildCamera()) {
            return ADD_KIT;
        }

        return 0;
    }

    /**
     * Collects each entry's model type into a new set, so duplicates collapse. Callers may modify
     * the returned set without affecting the table.
     */
    public static Set<String> getAllSupportDeviceMode() {
        Set<String> supportDeviceModeSet = new HashSet<>();
        for (AddDeviceInfo deviceInfo : deviceInfoList) {
            supportDeviceModeSet.add(deviceInfo.getModelType());
        }
        return supportDeviceModeSet;
    }

    /**
     * Reads the label for the code from a new PairConfigManager. The BindType annotation only
     * marks the parameter and does not restrict its value.
     */
    public static String getProdNameByAddType(@DeviceInfoDictionary.BindType int addDeviceType) {
        return new PairConfigManager().getLabel(addDeviceType);
    }


}
