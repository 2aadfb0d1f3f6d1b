/*
 * Lists four replay modes; nothing here attaches behaviour to them.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

enum class ReplayStyle {
    NORMAL,

    FULL,
    FALL_START,
    FALL_END,

}
