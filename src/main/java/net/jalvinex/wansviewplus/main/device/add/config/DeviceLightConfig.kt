/*
 * Maps a light model value to the indicator-light states listed for it, each state carrying a
 * drawable resource id, a title and a description. getLightItems switches on DeviceLightModel and,
 * in each branch, builds a fresh ArrayList of DeviceLightItem objects. The text for those items is
 * read from the passed Context at call time, so the strings follow that context's resources.
 * DeviceLightItem only copies its constructor arguments into the mutable fields it inherits from
 * DeviceLightItemBase. When one light pattern has several meanings, they are joined into one
 * description with newline characters, and MODEL_DEFAULT yields an empty list.
 */
package net.jalvinex.wansviewplus.main.device.add.config

import android.content.Context
import net.jalvinex.wansviewplus.R

/**
 * Holds no state of its own, so every instance gives the same results. getLightItems is still an
 * instance method, so callers need an object even though nothing is kept between calls.
 */
class DeviceLightConfig {

    /**
     * Selects which hard-coded list getLightItems returns. MODEL_DEFAULT is declared first, so its
     * ordinal is 0 and each MODELn has ordinal n + 1. Any code that stores or passes these values
     * by ordinal or by values() index depends on this order, so new entries are safest appended at
     * the end.
     */
    enum class DeviceLightModel {
        /**
         * Has no branch of its own in getLightItems and reaches the else branch, which returns an
         * empty list.
         */
        MODEL_DEFAULT,
        MODEL0,
        MODEL1,
        MODEL2,
        MODEL3,
        MODEL4,
        MODEL5,
        MODEL6,
        MODEL7,
        MODEL8,
        MODEL9,
        MODEL10,
        MODEL11,
        MODEL12,
        MODEL13,
        MODEL14,
    }

    /**
     * Plain holder for one light row: iconRes is a drawable resource id, and title and description
     * are display strings. The defaults 0 and empty string only remain if a subclass leaves a
     * field unset; DeviceLightItem sets all three. Because the fields are var, a caller can still
     * change them after a list is returned.
     */
    abstract class DeviceLightItemBase {
        var iconRes: Int = 0
        /**
         * May hold several lines separated by newline characters, which getLightItems builds when
         * one light pattern has more than one meaning.
         */
        var description: String = ""
        var title: String = ""
    }

    /**
     * The constructor parameters are not declared val or var, so they create no new properties.
     * They only feed the inherited fields in init.
     */
    class DeviceLightItem(iconRes: Int, title: String, description: String) : DeviceLightItemBase() {

        /**
         * this. is required because the parameters have the same names as the inherited
         * properties. Without it, the names would refer to the read-only parameters and the
         * assignments would not compile. The base constructor has already run at this point, so
         * these writes replace its defaults.
         */
        init {
            this.title = title
            this.description = description
            this.iconRes = iconRes
        }

        companion object {
            /**
             * Compile-time constant with value 8, read as DeviceLightItem.defaultSpan without an
             * instance. It is the same for every item and does not vary by model.
             */
            const val defaultSpan = 8
        }
    }

    /**
     * Returns a new list on every call, so callers may add, remove or reorder items without
     * affecting later calls. All text is fetched through context.getString, so the context must be
     * able to resolve this app's resources. Titles that carry a number go through String.format,
     * which formats with the default locale. The order of items in each branch is the order of the
     * returned list.
     */
    fun getLightItems(context: Context, model: DeviceLightModel): ArrayList<DeviceLightItem> {
        // Every value from MODEL0 to MODEL14 returns from its own branch; only MODEL_DEFAULT falls
        // through to else.
        when (model) {
            // Six rows ending with red fast flash for resetting and firmware upgrade. The red
            // steady title is formatted with 20 here; apart from that, the list matches MODEL5
            // item for item, where the same title is formatted with 3.
            DeviceLightModel.MODEL0 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 20), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Five rows, starting with no indicator light at power on. The blue fast flash
            // drawable is used for both the twice-once title and the fast title, so those two rows
            // differ only by text. The third description joins the add_light_connect_wifi,
            // add_light_resetting and add_light_firmware_upgrad texts with two newline characters,
            // giving three lines.
            DeviceLightModel.MODEL1 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_no_indicator_light, context.getString(R.string.add_no_indicator_light), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_twice_once), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi) + "\n" + context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work))
                )
            }
            // Same five-step structure as MODEL1, with the white drawables and white title strings
            // in place of the blue ones. The white fast flash drawable is likewise shared by the
            // two flashing rows that follow power on.
            DeviceLightModel.MODEL2 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_no_indicator_light, context.getString(R.string.add_no_indicator_light), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_white_fast_flash, context.getString(R.string.add_white_light_twice_once), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_white_fast_flash, context.getString(R.string.add_white_light_fast), context.getString(R.string.add_light_connect_wifi) + "\n" + context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_white_slow_flash, context.getString(R.string.add_white_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_white_remain_on, context.getString(R.string.add_white_light_remain), context.getString(R.string.add_light_device_work))
                )
            }
            // Four rows, the shortest list here. There is no separate power-on row, because the
            // blue steady row's description joins add_light_power_on and add_light_device_work on
            // two lines.
            DeviceLightModel.MODEL3 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_power_on) + "\n" + context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_twice_once), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi) + "\n" + context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server))
                )
            }
            // Same six rows as MODEL5, except that add_light_charging is appended as a second line
            // to the red steady power-on row and to the blue steady device-working row.
            DeviceLightModel.MODEL4 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_power_on) + "\n" + context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work) + "\n" + context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Six rows identical to MODEL0, except that the red steady title is formatted with 3
            // instead of 20.
            DeviceLightModel.MODEL5 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Starts with the six MODEL5 rows and adds two rows at the end, giving eight: yellow
            // steady for add_light_charging and green steady for add_light_charging_complete.
            DeviceLightModel.MODEL6 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_yellow_remain_on, context.getString(R.string.add_yellow_light_remain), context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_green_remain_on, context.getString(R.string.add_green_light_remain), context.getString(R.string.add_light_charging_complete))
                )
            }
            // Five rows with no blue fast flash row and no Wi-Fi row; the first row uses
            // add_light_4g_connect. Its red steady title is passed as fetched, without
            // String.format, unlike the models that format it with 3 or 20.
            DeviceLightModel.MODEL7 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, context.getString(R.string.add_red_light_remain), context.getString(R.string.add_light_4g_connect)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Eight rows: the four MODEL3 rows followed by four status rows. The last two share
            // the add_battery_blew_v string, formatted with the text "3.5" for red slow flash and
            // with "3.3" for red fast flash. Both values are passed as String arguments, not as
            // numbers.
            DeviceLightModel.MODEL8 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_power_on) + "\n" + context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_twice_once), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi) + "\n" + context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_green_remain_on, context.getString(R.string.add_green_light_remain), context.getString(R.string.add_child_lock_opened)),
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, context.getString(R.string.add_red_light_remain), context.getString(R.string.add_food_shortage)),
                    DeviceLightItem(R.drawable.ic_device_light_red_slow_flash, context.getString(R.string.add_red_light_slow), String.format(context.getString(R.string.add_battery_blew_v), "3.5")),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), String.format(context.getString(R.string.add_battery_blew_v), "3.3"))
                )
            }
            // Same five rows as MODEL7, except that the first description adds add_light_power_on
            // as a second line after add_light_4g_connect.
            DeviceLightModel.MODEL9 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, context.getString(R.string.add_red_light_remain), context.getString(R.string.add_light_4g_connect) + "\n" + context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Eight rows: the first five MODEL5 rows, then green slow flash for charging and green
            // steady for charging complete. The red fast flash row for resetting and upgrade comes
            // last.
            DeviceLightModel.MODEL10 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_green_slow_flash, context.getString(R.string.add_green_light_slow), context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_green_remain_on, context.getString(R.string.add_green_light_remain), context.getString(R.string.add_light_charging_complete)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Six rows in MODEL5 order, with the charging state folded into existing rows. Blue
            // slow flash gains add_light_charging and blue steady gains
            // add_light_charging_complete, each as a second line.
            DeviceLightModel.MODEL11 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server) + "\n" + context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work) + "\n" + context.getString(R.string.add_light_charging_complete)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Eight rows, and the only list that uses the blue-green steady drawable and
            // add_blue_green_light_remain, formatted with 3. Its third row is red steady, also
            // formatted with 3, for add_light_4g_connect. This list has no blue fast flash row.
            DeviceLightModel.MODEL12 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_blue_green_remain_on, String.format(context.getString(R.string.add_blue_green_light_remain), 3), context.getString(R.string.add_light_power_on)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_4g_connect)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_green_slow_flash, context.getString(R.string.add_green_light_slow), context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_green_remain_on, context.getString(R.string.add_green_light_remain), context.getString(R.string.add_light_charging_complete)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad))
                )
            }
            // Seven rows. The first carries add_light_charging on a second line, as in MODEL4, and
            // the next five match MODEL5. A green steady row for add_light_charging_complete is
            // added last.
            DeviceLightModel.MODEL13 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, String.format(context.getString(R.string.add_red_light_remain), 3), context.getString(R.string.add_light_power_on) + "\n" + context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_fast_flash, context.getString(R.string.add_blue_light_fast), context.getString(R.string.add_light_connect_wifi)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_green_remain_on, context.getString(R.string.add_green_light_remain), context.getString(R.string.add_light_charging_complete))
                )
            }
            // Six rows. The first description stacks three lines, add_light_4g_connect,
            // add_light_power_on and add_light_charging, joined by two newline characters. The red
            // steady title here is used without String.format, and a green steady
            // charging-complete row closes the list.
            DeviceLightModel.MODEL14 -> {
                return arrayListOf(
                    DeviceLightItem(R.drawable.ic_device_light_red_remain_on, context.getString(R.string.add_red_light_remain), context.getString(R.string.add_light_4g_connect) + "\n" + context.getString(R.string.add_light_power_on) + "\n" + context.getString(R.string.add_light_charging)),
                    DeviceLightItem(R.drawable.ic_device_light_red_blue_flash, context.getString(R.string.add_red_blue_light_slow), context.getString(R.string.add_light_enter_pair)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_slow_flash, context.getString(R.string.add_blue_light_slow), context.getString(R.string.add_light_register_server)),
                    DeviceLightItem(R.drawable.ic_device_light_blue_remain_on, context.getString(R.string.add_blue_light_remain), context.getString(R.string.add_light_device_work)),
                    DeviceLightItem(R.drawable.ic_device_light_red_fast_flash, context.getString(R.string.add_red_light_fast), context.getString(R.string.add_light_resetting) + "\n" + context.getString(R.string.add_light_firmware_upgrad)),
                    DeviceLightItem(R.drawable.ic_device_light_green_remain_on, context.getString(R.string.add_green_light_remain), context.getString(R.string.add_light_charging_complete))
                )
            }
            else -> {
                // Reached only by MODEL_DEFAULT. The return type is not nullable, so callers get
                // an empty list rather than null and need no null check.
                return ArrayList()
            }
        }
    }
}
