/*
 * Five pairing stages, with ordinals running from CheckToken at 0 to PairComplete at 4.
 */
package net.jalvinex.wansviewplus.main.device.add.config

enum class PairStep{
    CheckToken,
    DeviceList,
    DeviceUrl,
    DeviceInfo,
    PairComplete,
}
