/*
 * Signals a paused P2P download, keeping resumeCount in the message.
 */
package net.jalvinex.wansviewplus.support.download2.strategy

class DownloadPausedException(val resumeCount: Int) : Exception("P2P download paused, resumeCount=$resumeCount")
