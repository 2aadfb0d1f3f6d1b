/*
 * Picks whether a download runs over HTTP or peer-to-peer.
 */
package net.jalvinex.wansviewplus.support.download2

enum class DownloadMode {
    HTTP,
    P2P
}
