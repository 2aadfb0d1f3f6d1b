/*
 * Exception for a failed P2P firmware download, carrying fileName, nResult and resumeCount, all
 * repeated in its message.
 */
package net.jalvinex.wansviewplus.support.download2.strategy

class DownloadFirmwareErrorException(
    val fileName: String,
    val nResult: Int,
    val resumeCount: Int
) : Exception("P2P firmware error nResult=$nResult file=$fileName resumeCount=$resumeCount")
