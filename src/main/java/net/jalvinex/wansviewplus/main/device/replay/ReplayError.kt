/*
 * Failure kinds carried by ReplayException; fetchRecords maps unexpected fetch errors to
 * NO_NETWORK.
 */
package net.jalvinex.wansviewplus.main.device.replay

enum class ReplayError {
    NONE,
    TIMEOUT,
    NO_DATA,
    NO_NETWORK,
    LOW_DATA_SIMS,
}
