/*
 * Four edge-to-edge modes; only the constant names are defined.
 */
package net.jalvinex.wansviewplus.main.application

enum class EdgeToEdgePolicy {
    STANDARD,

    TITLE,

    IMMERSIVE,

    NONE,
}
