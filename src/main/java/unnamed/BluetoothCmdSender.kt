/*
 * Splits the strings passed to configure into small command frames and queues them in pending,
 * keyed by an increasing counter. A coroutine loop then sends them one by one over the stored GATT
 * characteristic. Each frame has a flag byte, a counter byte, a checksum and a command code.
 * onReceive must be fed the device's replies: a successful reply for the current sequence lets the
 * loop send the next key, and the final 0xee reply ends the exchange. setGatt has to run before
 * frames can be written, and encryptMode and key have to be set before any enqueue call.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.text.TextUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "BluetoothCmd"

object BluetoothCmdSender {

    /**
     * The key given to the last queued frame. It starts at 0, so the first frame gets key 1, which
     * matches the starting sequence.
     */
    var commandCounter = 0
    /**
     * The pending key of the frame that is waiting for a reply. onReceive advances it after each
     * success, and the loop sends pending[sequence].
     */
    private var sequence = 1

    /**
     * Counts timeouts and bad or negative replies. It goes back to 0 on any successful reply, and
     * once it passes 2 the loop gives up.
     */
    private var failCount = 0
    private var sendJob: Job? = null

    /**
     * Frames by counter key. Successful replies remove only ping frames, so the other frames stay
     * here until reset.
     */
    private val pending = hashMapOf<Int, ByteArray>()
    /**
     * False while a frame is waiting for a reply. A successful reply in onReceive sets it back to
     * true so the loop sends the next frame.
     */
    private var isReady = true
    /**
     * Set on each send, each resend and each incoming reply. The 3000 ms resend timeout is
     * measured from it.
     */
    private var lastReceiveTime = System.currentTimeMillis()

    /**
     * 1 makes the builders encrypt with AesCipher and key. Byte 0 of each frame is 0 only when
     * this is 0.
     */
    private var encryptMode = 0
    private var key = ""

    private var characteristic: BluetoothGattCharacteristic? = null
    private var gatt: BluetoothGatt? = null

    var lastSentSeq = 1
    var callback: CommandCallback? = null

    /**
     * Sets the write type to WRITE_TYPE_DEFAULT, which makes writes request a response, before
     * both objects are stored for writeBytes.
     */
    fun setGatt(characteristic: BluetoothGattCharacteristic, gatt: BluetoothGatt) {
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        this.characteristic = characteristic
        this.gatt = gatt
    }

    private fun writeBytes(data: ByteArray): Boolean {
        val characteristic = characteristic
        val gatt = gatt
        if (characteristic == null || gatt == null) {
            DebugLog.error(TAG, "writeCharacteristic or gatt not  initialized")
            return false
        }
        // Byte 3 is where every builder puts its command code, so lastSentSeq holds that code.
        lastSentSeq = data[3].toInt()
        characteristic.value = data
        DebugLog.error(TAG, "snd data:" + data.contentToString())
        // The loop does not check this result, so a failed write is only retried through the 3000
        // ms timeout.
        return gatt.writeCharacteristic(characteristic)
    }

    /**
     * encryptMode and key are stored first because every builder reads them. The order of the
     * enqueue calls sets the counter keys, so frames go out as ssid, password, bssid, security,
     * extra and then finish.
     */
    fun configure(ssid: String, password: String, bssid: String, security: String, extra: String, encryptType: Int, key: String) {
        this.encryptMode = encryptType
        this.key = key
        // 生成并缓存所有指令
        enqueueSsid(ssid)
        enqueuePassword(password)
        enqueueBssid(bssid)
        enqueueSecurity(security)
        enqueueExtra(extra)
        //最后一条是0xee，表示结束。
        enqueueFinish()

        // 如果后台还没在运行，就启动它
        if (sendJob == null) {
            startSendLoop()
        }
    }
    // region 后台发送循环
    fun startSendLoop() {
        // Returns at once if a loop already exists. reset clears sendJob so that a new loop can
        // start.
        if (sendJob != null) {
            return
        }
        // Waits 500 ms between passes. When the queue is empty, the loop just waits.
        sendJob = MainScope().launch {
            delay(500)
            while (true) {
                if (pending.isEmpty()) {
                    delay(500)
                    continue
                }
                // The first send of a frame. Clearing isReady makes later passes wait for
                // onReceive instead of sending the next frame.
                if (isReady) {
                    isReady = false
                    lastReceiveTime = System.currentTimeMillis()
                    pending[sequence]?.let {
                        writeBytes(it)
                    }
                } else {
                    // Resends the same frame every 3000 ms without a reply. Timeouts and bad
                    // replies both add to failCount, and once it exceeds 2 onFail runs and
                    // everything is reset.
                    if (failCount <= 2) {
                        // 3秒未接收到回复，重发
                        if (System.currentTimeMillis() - lastReceiveTime > 3000) {
                            pending[sequence]?.let {
                                writeBytes(it)
                            }
                            failCount++
                            lastReceiveTime = System.currentTimeMillis()
                        }
                    } else {
                        DebugLog.error(TAG, "sendJob :  onFail")
                        callback?.onFail()
                        sendJob?.cancel()
                        reset()
                        break
                    }
                }
                delay(500)
            }
        }
    }
    // endregion


    // region 指令构建等工具函数
    // 方法：校验和算法（对 temp 数组所有字节求和，转为16进制字符串取最后两位，再转byte）
    fun checksum(len: Int, cnt: Int, data: ByteArray): Byte {
        // For example, len 3, cnt 1 and data 10, 20, 30 sum to 64, which is "40" in hex, so the
        // result is 0x40. A sum of 300 gives "12c", which becomes 0x2c. Taking the last two hex
        // digits keeps only the low byte of the sum, including for negative sums. padStart makes a
        // sum such as 5 into "05".
        val initial = byteArrayOf(len.toByte(), cnt.toByte())
        val all = initial + data
        val sum = all.sum()
        val hexStr = Integer.toHexString(sum).padStart(2, '0') // 保证两位
        val last2 = hexStr.substring(hexStr.length - 2)
        return last2.toBigInteger(16).toByte()
    }

    // region 批量发送 Public API
    @OptIn(ExperimentalStdlibApi::class)
    fun enqueueSsid(ssid: String) {
        // The loop below splits the payload into 14-byte chunks behind a 6-byte header: flag,
        // counter, checksum, cmd 0x01, total length and a 1-based group index. A 30-byte payload
        // gives 3 groups of 20, 20 and 8 bytes. An empty payload queues no frame.
        val result = if (encryptMode == 1) { //加密
            AesCipher.encrypt(ssid, key.toByteArray())
        } else {
            ssid.toByteArray()
        }
        if (encryptMode == 1) {
            DebugLog.infoTagged("BluetoothCmd", "setSsidCmdByteArray  ssid :${ssid}  infoByte :${result.contentToString()}")
            DebugLog.infoTagged("BluetoothCmd", "setSsidCmdByteArray  ssid :${ssid}  infoByte :${result.toHexString()}")
            val string = AesCipher.decrypt(result, key.toByteArray())
            DebugLog.error(TAG, "setSsidCmdByteArray  解密数据  string :${string}")
        }
        //满14分组
        val groupCount = if (result.size % 14 == 0) {
            result.size / 14
        } else {
            result.size / 14 + 1
        }

        for (g in 0 until groupCount) {
            val tempData = if (result.size <= 14) {
                ByteArray(result.size + 6)
            } else if ((g + 1) * 14 < result.size) {
                ByteArray(20)
            } else {
                ByteArray(result.size - g * 14 + 6)
            }
            commandCounter++
            tempData[0] = (if (encryptMode == 0) 0 else 1).toByte()
            tempData[1] = (commandCounter and 0xFF).toByte()
            //index = 2 ,set checkSum value
            val dd = ByteArray(14)
            System.arraycopy(result, g * 14, dd, 0, tempData.size - 6)
            tempData[2] = checksum(result.size, g + 1, dd)
            //cmd，Sets the cmd to indicate the content of the ssid.
            tempData[3] = 0x01.toByte()
            tempData[4] = result.size.toByte()
            // result total length
            tempData[5] = (g + 1).toByte()
            System.arraycopy(result, g * 14, tempData, 6, tempData.size - 6)
            pending[commandCounter] = tempData
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun enqueuePassword(password: String) {
        // An empty password still queues a 4-byte frame with cmd 0x02 and no payload, so the
        // device always gets a password step. Its flag byte is 0 even in encrypted mode.
        if (TextUtils.isEmpty(password)) {
            commandCounter++
            val temp = ByteArray(4)
            temp[0] = 0
            temp[1] = (commandCounter and 0xFF).toByte()
            temp[2] = 0
            temp[3] = 0x02.toByte()
            pending[commandCounter] = temp
            return
        } else {

            val infoByte = if (encryptMode == 1) { //加密
                AesCipher.encrypt(password, key.toByteArray())
            } else {
                password.toByteArray()
            }
            if (encryptMode == 1) {
                DebugLog.infoTagged("BluetoothCmd", "setSsidCmdByteArray  password :***  infoByte :${infoByte.contentToString()}")
                DebugLog.infoTagged("BluetoothCmd", "setSsidCmdByteArray  password :***  infoByte :${infoByte.toHexString()}")
            }
            //满14分组
            val groupCount = if (infoByte.size % 14 == 0) {
                infoByte.size / 14
            } else {
                infoByte.size / 14 + 1
            }

            for (g in 0 until groupCount) {
                val tempData = if (infoByte.size <= 14) {
                    ByteArray(infoByte.size + 6)
                } else if ((g + 1) * 14 < infoByte.size) {
                    ByteArray(20)
                } else {
                    ByteArray(infoByte.size - g * 14 + 6)
                }
                commandCounter++
                tempData[0] = (if (encryptMode == 0) 0 else 1).toByte()
                tempData[1] = (commandCounter and 0xFF).toByte()
                val dd = ByteArray(14)
                System.arraycopy(infoByte, g * 14, dd, 0, tempData.size - 6)
                tempData[2] = checksum(infoByte.size, g + 1, dd)
                tempData[3] = 0x02.toByte()//password
                tempData[4] = infoByte.size.toByte()
                // result total length
                tempData[5] = (g + 1).toByte()
                System.arraycopy(infoByte, g * 14, tempData, 6, tempData.size - 6)
                pending[commandCounter] = tempData
            }
        }
    }


    /**
     * Queues one frame whatever the length: a 5-byte header (flag, counter, checksum, cmd 0x04,
     * length) and then the whole payload. Its checksum uses cnt 0.
     */
    fun enqueueSecurity(security: String) {
        val result = if (encryptMode == 1) { //加密
            AesCipher.encrypt(security, key.toByteArray())
        } else {
            security.toByteArray()
        }
        val tempData = ByteArray(5 + result.size)
        commandCounter++
        tempData[0] = (if (encryptMode == 0) 0 else 1).toByte()
        tempData[1] = (commandCounter and 0xFF).toByte()
        tempData[2] = checksum(result.size, 0, result)
        //cmd，
        tempData[3] = 0x04.toByte()
        tempData[4] = result.size.toByte()
        // result total length
        System.arraycopy(result, 0, tempData, 5, result.size)
        pending[commandCounter] = tempData
    }

    //最后一条是0xee，表示结束。
    fun enqueueFinish() {
        // A 4-byte frame with cmd 0xee and checksum 0. A successful reply to it triggers onSuccess
        // in onReceive.
        commandCounter++
        val temp = ByteArray(4)
        temp[0] = (if (encryptMode == 0) 0 else 1).toByte()
        temp[1] = (commandCounter and 0xFF).toByte()
        temp[2] = 0
        temp[3] = 0xee.toByte()
        pending[commandCounter] = temp
    }

    fun enqueueBssid(bssid: String) {
        val result = if (encryptMode == 1) { //加密
            AesCipher.encrypt(bssid, key.toByteArray())
        } else {
            bssid.toByteArray()
        }
        // Plain mode uses 16-byte chunks behind a 4-byte header (flag, counter, checksum, cmd
        // 0x03). Encrypted mode uses 14-byte chunks behind a 6-byte header with cmd 6, length and
        // index. A 17-byte plain text gives frames of 20 and 5 bytes.
        val itemSize = if (encryptMode == 1) {
            14
        } else {
            16
        }
        //按 itemSize 分组
        val groupCount = if (result.size % itemSize == 0) {
            result.size / itemSize
        } else {
            result.size / itemSize + 1
        }

        for (g in 0 until groupCount) {
            val tempData: ByteArray
            if (result.size <= itemSize) {
                tempData = ByteArray(result.size + if (encryptMode == 1) 6 else 4)
            } else if ((g + 1) * itemSize < result.size) {
                tempData = ByteArray(20)
            } else {
                tempData = ByteArray(result.size - g * itemSize + if (encryptMode == 1) 6 else 4)
            }
            commandCounter++
            tempData[0] = (if (encryptMode == 0) 0 else 1).toByte()
            tempData[1] = (commandCounter and 0xFF).toByte()

            //index = 2 ,set checkSum value
            val dd = ByteArray(itemSize)
            // b is the number of payload bytes in this frame, which is the frame size minus the
            // header for the current mode.
            val b = tempData.size - if (encryptMode == 1) 6 else 4
            System.arraycopy(result, g * itemSize, dd, 0, b)
            // In plain mode the checksum ignores length and index and sums only the chunk.
            tempData[2] = if (encryptMode == 1) checksum(result.size, g + 1, dd) else checksum(0, 0, dd)
            //cmd，Sets the cmd to indicate the content of the bssid.
            tempData[3] = if (encryptMode == 1) 6.toByte() else 0x03.toByte()

            if (encryptMode == 1) {
                tempData[4] = result.size.toByte()
                // result total length
                tempData[5] = (g + 1).toByte()
            }
            System.arraycopy(result, g * itemSize, tempData, if (encryptMode == 1) 6 else 4, b)
            pending[commandCounter] = tempData
        }
    }

    /**
     * Same single-frame layout as enqueueSecurity, with cmd 0x05.
     */
    fun enqueueExtra(extraStr: String) {
        val result = if (encryptMode == 1) { //加密
            AesCipher.encrypt(extraStr, key.toByteArray())
        } else {
            extraStr.toByteArray()
        }
        val tempData = ByteArray(5 + result.size)
        commandCounter++
        tempData[0] = (if (encryptMode == 0) 0 else 1).toByte()
        tempData[1] = (commandCounter and 0xFF).toByte()
        tempData[2] = checksum(result.size, 0, result)
        tempData[3] = 0x05.toByte()//extra
        tempData[4] = result.size.toByte()
        System.arraycopy(result, 0, tempData, 5, result.size)
        pending[commandCounter] = tempData
    }


    // 心跳指令，加入发送队列
    fun sendPing() {
        // The built frame is only queued here. The loop sends it when sequence reaches its key.
        buildPingCmd()
    }

    // 回复/指令构建等工具函数
    private fun buildPingCmd(): ByteArray {
        // Skips ahead one key if this one is taken, so the ping does not overwrite a queued frame.
        commandCounter++
        if (pending.containsKey(commandCounter)) {
            commandCounter++
        }
        val l = commandCounter
        // A 4-byte frame with flag 0, checksum 0 and cmd 0x11. onReceive removes it from pending
        // once a successful reply arrives.
        val bControl = byteArrayOf(0x00, (l and 0xFF).toByte(), 0, 0x11)
        pending[l] = bControl
        return bControl
    }

    // endregion

    // region 内部发送与重试
    fun reset() {
        // Puts all state back to what the first configure expects: empty queue, counter 0,
        // sequence 1. It also drops the callback, so callers must set it again.
        pending.clear()
        commandCounter = 0
        sequence = 1
        failCount = 0
        isReady = true
        lastSentSeq = 1
        // 取消原有后台发送循环。通过 sendJob?.cancel() 终止协程。
        sendJob?.cancel()
        sendJob = null
        callback = null
    }

    /// endregion 内部发送与重试


    /// region  回复解析
    fun onReceive(data: ByteArray?) {
        val s = data?.contentToString()
        DebugLog.error(TAG, "收到的指令：" + s + "   ")
        lastReceiveTime = System.currentTimeMillis()

        // A reply needs at least 5 bytes: its counter is at index 1, its cmd at index 3 and its
        // status at index 4. Short or null replies count as failures but still refresh
        // lastReceiveTime.
        if (data == null || data.size < 5) {
            failCount++;
            DebugLog.error(TAG, "receiveRemote：size < 5 ")
            return
        }
        // The signed counter byte has to equal sequence. A reply to any other frame is treated as
        // a failure.
        if (data[1].toInt() != sequence) {
            failCount++
            DebugLog.error(TAG, "receiveRemote：not sequence")
            return
        }
        var cmd = data[3].toInt()
        // Converts the signed byte to 0..255, so 0xee compares as 238.
        if (cmd < 0) {
            cmd += 256
        }
        // A status of 0 means success. Any other value adds to failCount and leaves isReady false,
        // so the loop resends after 3000 ms.
        var isReceiveSuccess = data[4].toInt() == 0x00.toByte().toInt()
        DebugLog.error(TAG, "解析的cmd：" + cmd + "    是否成功 result: " + data[4].toInt())
        if (isReceiveSuccess) {
            failCount = 0;
            isReady = true;
            if (cmd == 0x11) {
                pending.remove(sequence)
            }
            if (cmd == 238) {
                callback?.onSuccess()
                DebugLog.infoTagged(TAG, "配网成功了")
                // The callback is saved and put back because reset clears it.
                val keep = callback
                reset()
                callback = keep
                return
            }
            // Advances to the next key, so the loop's next send is the next queued frame.
            this.sequence++
        } else {
            failCount++
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer can override only the one it
     * needs.
     */
    interface CommandCallback {
        fun onSuccess() {
        }

        fun onFail() {
        }
    }

    // endregion
}
