/*
 * Carries a ReplayError so callers can branch on the failure kind.
 */
package net.jalvinex.wansviewplus.main.device.replay

class ReplayException(val errorType: ReplayError) : Exception()
