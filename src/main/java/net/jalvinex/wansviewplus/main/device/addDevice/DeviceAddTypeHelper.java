package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;

import net.jalvinex.wansviewplus.R;

/**
 * The per-device-type pictures of the legacy add-device screens. setType picks the camera series
 * of a legacy type (6/7/41 K3C, 8/1/2 Q3S, 9/10 Y3C, 11/4 W5C, 12 W5S, 13/42/43/44 Q5S, 18 W5M;
 * others Q3S) and fills every picture field from that series; a 0 means the series has no picture
 * for that step.
 */
public final class DeviceAddTypeHelper {

    private static DeviceAddTypeHelper instance;

    public TypeIcon currentType;
    public Guide failGuide;
    public Guide settingGuide;
    public ModeImages modeImages;
    public Guide notHeardImage;
    public Guide notFlashImage;
    public Guide config;
    public DeviceModelInfo modelInfo;
    public FailReasonInfo failInfo;
    public Guide onlineSuccessImage;
    public Guide defaultBrandOnlineSuccessImage;
    public Guide imageResource;

    private DeviceAddTypeHelper() {
        setType(0);
    }

    public static synchronized DeviceAddTypeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceAddTypeHelper();
        }
        return instance;
    }

    public void setType(int type) {
        // model, wifi way, cable way, soft-AP way, configuration, failure, not flashing, success
        int[] r;
        switch (type) {
            case 6: case 7: case 41:
                r = new int[]{R.drawable.ic_pair_model_k3, 0, 0, R.drawable.ic_pair_way_softap_k3, R.drawable.ic_pair_configuration_k3,
                        R.drawable.ic_pair_failure_k3, R.drawable.ic_pair_not_flashing_k3, R.drawable.ic_pair_success_k3};
                break;
            case 9: case 10:
                r = new int[]{R.drawable.ic_pair_model_q5, R.drawable.ic_pair_way_wifi_q5, 0, R.drawable.ic_pair_way_softap_q5, R.drawable.ic_pair_configuration_q5,
                        R.drawable.ic_pair_failure_q5, R.drawable.ic_pair_not_flashing_q5, R.drawable.ic_pair_success_q5};
                break;
            case 11: case 4:
                r = new int[]{R.drawable.ic_pair_model_w4, R.drawable.ic_pair_way_wifi_w4, R.drawable.ic_pair_way_cable_w4, R.drawable.ic_pair_way_softap_w4, R.drawable.ic_pair_configuration_w4,
                        R.drawable.ic_pair_failure_w4, R.drawable.ic_pair_not_flashing_w4, R.drawable.ic_pair_success_w4};
                break;
            case 12:
                r = new int[]{R.drawable.ic_pair_model_w5, R.drawable.ic_pair_way_wifi_w5, R.drawable.ic_pair_way_cable_w5, R.drawable.ic_pair_way_softap_w5, R.drawable.ic_pair_configuration_w5,
                        R.drawable.ic_pair_failure_w5, R.drawable.ic_pair_not_flashing_w5, R.drawable.ic_pair_success_w5};
                break;
            case 13: case 42: case 43: case 44:
                r = new int[]{R.drawable.ic_pair_model_w9, R.drawable.ic_pair_way_wifi_w9, R.drawable.ic_pair_way_cable_w9, R.drawable.ic_pair_way_softap_w9, R.drawable.ic_pair_configuration_w9,
                        R.drawable.ic_pair_failure_w9, R.drawable.ic_pair_not_flashing_w9, R.drawable.ic_pair_success_w9};
                break;
            case 18:
                r = new int[]{R.drawable.ic_pair_model_w6, R.drawable.ic_pair_way_wifi_w6, R.drawable.ic_pair_way_cable_w6, R.drawable.ic_pair_way_softap_w6, R.drawable.ic_pair_configuration_w6,
                        R.drawable.ic_pair_failure_w6, R.drawable.ic_pair_not_flashing_w6, R.drawable.ic_pair_success_w6};
                break;
            default:
                r = new int[]{R.drawable.ic_pair_model_q3s, R.drawable.ic_pair_way_wifi_q3, R.drawable.ic_pair_way_cable_q3, R.drawable.ic_pair_way_softap_q3, R.drawable.ic_pair_configuration_q3,
                        R.drawable.ic_pair_failure_q3, R.drawable.ic_pair_not_flashing_q3, R.drawable.ic_pair_success_q3};
                break;
        }
        currentType = new TypeIcon(r[0]);
        modeImages = new ModeImages(r[1], r[2], r[3]);
        notHeardImage = new Guide(r[3]);
        imageResource = new Guide(r[3]);
        settingGuide = new Guide(r[4]);
        failGuide = new Guide(r[5]);
        failInfo = new FailReasonInfo(r[5]);
        notFlashImage = new Guide(r[6]);
        onlineSuccessImage = new Guide(r[7]);
        defaultBrandOnlineSuccessImage = new Guide(r[7]);
        config = new Guide(r[0]);
        modelInfo = new DeviceModelInfo(r[2] != 0 ? r[2] : r[0]);
    }

    /** The device's icon. */
    public static final class TypeIcon {
        private final int iconRes;

        TypeIcon(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /** One step's picture. */
    public static final class Guide {
        private final int imageRes;

        Guide(int imageRes) {
            this.imageRes = imageRes;
        }

        public int getImage() {
            return imageRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getImageResId() {
            return imageRes;
        }

        public int getResId() {
            return imageRes;
        }
    }

    /** The pictures of the pairing ways: Wi-Fi, cable, soft-AP. */
    public static final class ModeImages {
        private final int first;
        private final int second;
        private final int third;

        ModeImages(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public int getFirstModeImage() {
            return first;
        }

        public int getSecondModeImage() {
            return second;
        }

        public int getThirdModeImage() {
            return third;
        }
    }
}
