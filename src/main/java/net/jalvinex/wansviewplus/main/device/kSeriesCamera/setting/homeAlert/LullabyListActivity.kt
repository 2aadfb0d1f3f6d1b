/*
 * Shows a camera's built-in lullabies as a list with play controls, and keeps that list in step
 * with the device. initView builds or reuses a SoundPlay held in clonePlay. It registers for
 * device messages, asks the camera for its playing index and play info, then sets the Compose
 * content. Taps change the state-backed fields (currentName, playMode, volumeValue, isPlay) and
 * either send a direct CameraCmdUtil command or send the whole clonePlay through
 * DeviceApiUnit.setSoundPlay. Device replies reach onMsg, are filtered by device id and reposted
 * to a main-looper handler that writes the same state, so the UI redraws from them.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.themeadapter.material.MdcTheme
import com.p2p.AppProtocolClient
import net.jalvinex.network2.model.bean.SoundPlay
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.ByteConverter
import unnamed.DebugLog
import org.greenrobot.eventbus.EventBus
import unnamed.LoadingDialog
import unnamed.ValueSlider

/**
 * Implements CallbackService.IMsg so protocol messages reach onMsg. The fields backed by
 * mutableStateOf are read by the composables, so assigning them from click lambdas or the handler
 * triggers recomposition.
 */
class LullabyListActivity : BaseTittleActivity(),CallbackService.IMsg {
    private lateinit var camera: Camera
    private lateinit var clonePlay: SoundPlay
    private lateinit var deviceApiUnit: DeviceApiUnit
    /**
     * First number used for built-in entry names: entries are named indexStart, indexStart+1 and
     * so on. For example, 1 with three entries gives "1", "2", "3". It is 0 when lullabyConfig or
     * builtinIndexStart is missing.
     */
    private var indexStart=0

    val tag = "LullabyListActivity"
    /**
     * Label of the playing row, built as lullabyName plus the entry name; an empty string means no
     * row is highlighted.
     */
    private var currentName:String by mutableStateOf("")
    /**
     * One of "order-loop", "random-loop", "single-loop" or "once". It is copied into
     * clonePlay.playMode only when sendSoundPlay runs.
     */
    private var playMode: String by mutableStateOf("order-loop")
    private var volumeValue:Int by mutableIntStateOf(0)
    private var isPlay:Boolean by mutableStateOf(false)
    /**
     * Localized prefix with a trailing space, set in initView before any composition. Row text and
     * currentName both prepend it, which is what lets the isPlayed comparison match.
     */
    private var lullabyName: String = ""

    companion object {
        /**
         * deviceId is used by initView as the key into deviceCache, so it must name a camera
         * already cached there.
         */
        fun launch(context: Context, deviceId: String) {
            val intent = Intent(context, LullabyListActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lullaby_list
    }

    override fun hasTittle(): Boolean {
       return true
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_lullaby_list))

        lullabyName = getString(R.string.set_lullaby_audio_name)+" "
        val cvCompose=findViewById<ComposeView>(R.id.cv_compose)!!
        val deviceId = intent.getStringExtra("deviceId")
        // The camera is looked up once here; every command and the onMsg filter use its deviceId
        // afterwards.
        camera = MainApplication.getApplication().deviceCache[deviceId]
        deviceApiUnit = DeviceApiUnit(this)

        // Registered before the queries below are sent, so their replies can reach onMsg; the
        // matching unregistration is in onDestroy.
        CallbackService.regIMsg(this)

        indexStart=camera.lullabyConfig?.builtinIndexStart?.toInt()?:0

        // With no saved SoundPlay, a default is built in "suspend" state with "order-loop" mode.
        // It holds one entry per builtin name, and only the first entry is marked current.
        if (camera.soundPlay==null){
            val soundPlayNames = camera.lullabyConfig?.builtinNames
            val soundNameList = ArrayList<SoundPlayName>()
            soundPlayNames?.let {
                var index=0
                for (builtinName in it) {
                    // The entry name is the string of indexStart+index; for example, indexStart 1
                    // and index 2 give "3".
                    val name = SoundPlayName(1, (indexStart+index).toString(), 0)
                    if (index==0) name.current=1
                    else name.current=0
                    soundNameList.add(name)
                    index++
                }
            }
            clonePlay= SoundPlay("lullaby", "suspend", "order-loop", "0", "0", soundNameList)
        }else{
            clonePlay=camera.soundPlay
        }
        // If the list is still null or empty, builtinCount numbered entries are generated instead.
        if (clonePlay.names==null||clonePlay.names?.size==0) {
            clonePlay.names=getSoundNameList()
        }
        // UI state is seeded from clonePlay and from the speaker volume; a later play-info reply
        // overwrites both mode and volume.
        playMode = clonePlay.playMode
        volumeValue = camera.audioConfig.speakerVolume.toInt()

        // The handler below reads the playing-index and play-info message types and updates this
        // screen's state from them.
        CameraCmdUtil.getLullabyPlaying(camera.deviceId, "")
        CameraCmdUtil.getLullabyPlayInfo(camera.deviceId, "")

        cvCompose.setContent {
            MdcTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.blue_light))
                ) {
                    Column(
                        modifier = Modifier
                            .background(colorResource(R.color.blue_light))
                    ) {
                        Spacer(modifier = Modifier
                            .height(16.dp)
                        )

                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .background(colorResource(R.color.white))
                                .padding(horizontal = 24.dp))
                        {

                            // Row count follows clonePlay.names, and is 0 when the list is null.
                            items(clonePlay.names?.size ?: 0)
                            { index ->
                                val names = clonePlay.names
                                if (names != null) {
                                    val item = names[index]
                                    // A row is highlighted when currentName equals the prefix plus
                                    // its name, e.g. currentName of prefix + "3" matches the row
                                    // named "3".
                                    val isPlayed = TextUtils.equals(currentName, lullabyName+names[index].name)
                                    // A tap passes the row's name to play, the same path the play
                                    // button uses.
                                    ItemLullaby(item, isPlayed, this@LullabyListActivity::play)
                                    // Dividers are drawn only between rows, not after the last
                                    // one.
                                    if (index != names.size - 1) {
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            thickness = 0.5.dp,
                                            color = colorResource(R.color.gray_line)
                                        )
                                    }
                                }
                            }
                        }
                        // The control panel sits below the list, which takes the remaining height
                        // through weight(1f).
                        PlayBottom()
                    }
                }
            }
        }

    }

    /**
     * One 64 dp row with the prefixed entry name and a 28 dp Lottie icon from record_playing.json.
     * The icon animates only while isPlayed is true, and a tap anywhere on the row passes
     * item.name as a string to playName.
     */
    @Composable
    fun ItemLullaby(
        item: SoundPlayName,
        isPlayed: Boolean,
        playName: (String) -> Unit
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("record_playing.json"))

        Row(modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(R.color.white))
            .clickable {
                playName(item.name.toString())
            }
            ,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = lullabyName+item.name,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp
            )
            // With Int.MAX_VALUE iterations and reverseOnRepeat, the icon swings back and forth
            // for as long as the row stays playing. restartOnPlay starts it over each time playing
            // begins again.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(28.dp),
                isPlaying = isPlayed,
                restartOnPlay = true,
                iterations = Int.MAX_VALUE,
                reverseOnRepeat = true
            )
        }
    }

    /**
     * Fixed 140 dp panel with mode, previous, play or pause, next, and a volume row. Previous,
     * next and volume send direct commands without touching clonePlay, while mode changes and play
     * go through sendSoundPlay.
     */
    @Composable
    fun PlayBottom() {
        Column(
            modifier = Modifier
                .height(140.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ){
                // Any mode string outside the four known values shows the no-loop icon.
                val modeResId = when(playMode) {
                    "single-loop" -> R.drawable.ic_single_loop
                    "random-loop" -> R.drawable.ic_shuffle_play
                    "once" -> R.drawable.ic_no_loop
                    "order-loop" -> R.drawable.ic_sequence_play
                    else -> R.drawable.ic_no_loop
                }

                Image(
                    painter = painterResource(modeResId),
                    contentDescription = "play mode",
                    modifier = Modifier
                        .size(24.dp).clickable {
                            // Cycles order-loop -> random-loop -> single-loop -> once -> order-loop
                            playMode=when(playMode) {
                                "single-loop" -> "once"
                                "random-loop" -> "single-loop"
                                "order-loop" -> "random-loop"
                                "once" -> "order-loop"
                                else -> "order-loop"
                            }
                            // A mode change reaches the device only while playing; otherwise it
                            // stays local until the next sendSoundPlay.
                            if (isPlay) {
                                sendSoundPlay()
                            }
                        },
                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_third)),
                )

                Image(
                    painter = painterResource(R.drawable.ic_last_clip),
                    contentDescription = "last ",
                    modifier = Modifier
                        .size(24.dp).clickable {
                            // Local state is left alone here; the highlight moves only through
                            // play or the handler.
                            CameraCmdUtil.setLullabyPre(camera.deviceId, "")
                        },
                )

                Image(
                    painter = painterResource(if (isPlay) R.drawable.ic_pause_b_dark else R.drawable.ic_play_b_dark),
                    contentDescription = "play ",
                    modifier = Modifier
                        .size(48.dp).clickable {
                            // Pause sends only the pause command, but it also marks clonePlay as
                            // "suspend", so a later sendSoundPlay carries that state.
                            if (isPlay) {
                                clonePlay.state = "suspend"
                                CameraCmdUtil.setLullabyPause(camera.deviceId,"")
                                isPlay = false
                            }else{
                                isPlay = true
                                clonePlay.state = "play"
                                val names = clonePlay.names
                                val playingName = if(names!=null){
                                    // Resuming starts from the entry marked current. If none is
                                    // marked, it uses indexStart as a string, e.g. "1" when
                                    // indexStart is 1.
                                    names.firstOrNull { it.current == 1 }?.name?:(indexStart).toString()
                                } else {
                                    (indexStart).toString()
                                }
                                play(playingName)
                            }
                        },
                )

                Image(
                    painter = painterResource(R.drawable.ic_next_clip),
                    contentDescription = "next ",
                    modifier = Modifier
                        .size(24.dp).clickable {
                            CameraCmdUtil.setLullabyNext(camera.deviceId, "")
                        },
                )

                Spacer(modifier = Modifier
                    .size(24.dp)
                )
            }

            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Image(
                    painter = painterResource(R.drawable.ic_volume_high),
                    contentDescription = "volume",
                    modifier = Modifier
                        .size(24.dp),
                )

                // Dragging updates volumeValue live for the percentage label; the command is sent
                // once, with the last value, when the drag ends.
                ValueSlider(
                    volumeValue.toFloat(),
                    { volumeValue = it.toInt() },
                    Modifier.weight(1f),
                    onValueChangeFinished = {
                        DebugLog.debug("", "onValueChangeFinished----->")
                        CameraCmdUtil.setLullabyVoice(camera.deviceId, "", volumeValue)
                    }
                )

                 Text(
                     text = volumeValue.toString()+"%",
                     color = colorResource(R.color.gray_third),
                     fontSize = 14.sp,
                 )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Builds builtinCount entries numbered from indexStart, with only the first marked current.
     * For example, count 3 and indexStart 1 give "1" (current), "2", "3". A missing config or
     * count 0 gives an empty list.
     */
    private fun getSoundNameList(): java.util.ArrayList<SoundPlayName> {
        val count = camera.lullabyConfig?.builtinCount?.toInt()?:0
        val list = java.util.ArrayList<SoundPlayName>()
        for (i in 0 until count) {
            val name = SoundPlayName(1, (indexStart+i).toString(), 0)
            if (i==0) {
                name.current=1
            }else{
                name.current=0
            }
            list.add(name)
        }
        return list
    }

    /**
     * Start path shared by row taps and the play button. It sets the highlight label and posts the
     * bare index string on the default EventBus. It then marks that entry current and flags
     * clonePlay as playing, then sends the whole SoundPlay. The selection must be set before
     * sendSoundPlay so the request carries it.
     */
    private fun play(nameIndex:String) {
        currentName = lullabyName+nameIndex
        EventBus.getDefault().post(nameIndex)
        selectNameCurrent(nameIndex)
        clonePlay.state="play"
        isPlay = true
        DebugLog.debug(tag, "currentName:" + currentName + "      currentName:$nameIndex   ")
        sendSoundPlay()
    }

    /**
     * Sets current to 1 on each entry whose name equals the argument and 0 on all others, so an
     * unmatched name leaves every entry at 0. The parameter shadows the currentName field.
     */
    private fun selectNameCurrent(currentName: String) {
        clonePlay.names?.let {
            for (name in it) {
                if (name.name == currentName) {
                    name.current=1
                } else {
                    name.current=0
                }

            }
        }
    }

    /**
     * A loading dialog stays up until the API answers either way. Only on success is
     * camera.soundPlay set to clonePlay, so a reopened screen starts from the last accepted state;
     * a failure keeps the local changes already made.
     */
    private fun sendSoundPlay() {
        LoadingDialog.show(this)
        clonePlay.playMode = playMode
        if (TextUtils.isEmpty(clonePlay.group)) {
            clonePlay.group = "lullaby"
        }

        deviceApiUnit.setSoundPlay(camera.gatewayUrl, camera.deviceId, clonePlay, object : ApiCallback<Any> {
            override fun onFail(errorCode: Int, errorMessage: String) {
                LoadingDialog.dismiss()
            }

            override fun onSuccess(response: Any) {
                LoadingDialog.dismiss()
                camera.soundPlay = clonePlay
            }
        })
    }

    /**
     * Runs on the main looper, so state writes happen on the main thread. It returns true for
     * every message, including types that match neither branch.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // E_MSG_LULLABY_PLAYING_RESP: first 4 bytes hold the playing index
            AppProtocolClient.E_MSG_LULLABY_PLAYING_RESP -> {
                DebugLog.debug(tag, "=======LullabyMusic=========E_MSG_LULLABY_PLAYING_RESP============")
                val data = msg.data.getByteArray("data")
                DebugLog.errorFormat(tag, data?.size)
                DebugLog.debug(tag, data?.contentToString())
                data?.let {
                    val dataToInt = ByteArray(4)
                    // Only the first four bytes are read and converted by
                    // ByteConverter.bytesToInt. A positive index means playing (e.g. 3 highlights
                    // row "3"); 0 or a negative value clears the highlight and the playing flag.
                    System.arraycopy(it, 0, dataToInt, 0, 4)
                    val playingIndex: Int = ByteConverter.bytesToInt(dataToInt)
                    DebugLog.debug(tag, "获取到的index：$playingIndex")
                    if (playingIndex > 0) {
                        isPlay = true
                        selectNameCurrent(playingIndex.toString())
                        currentName = lullabyName+playingIndex
                    }else{
                        isPlay = false
                        currentName = ""
                    }
                }
            }
            // Play info sync: volume, index, state and play mode
            AppProtocolClient.E_MSG_LULLABY_PLAY_INFO_RESP -> {
                DebugLog.debug(tag,"=======LullabyMusic======play info 同步信息============")
                // SharedMethod parses the payload, and its fields are applied only when its result
                // is 0.
                val info = msg.data.getByteArray("data")?.let { SharedMethod.instance.parseLullabyPlayInfo(it) }
                info?.let {
                    if (it.result == 0) {
                        volumeValue = it.volume
                        currentName = if (it.index>0) lullabyName+it.index else ""
                        // Index 0 means nothing is selected, so the screen shows not playing
                        // whatever the state says. Otherwise "play" and "resume" count as playing
                        // and anything else does not.
                        val isPlaying = if(it.index == 0) {
                            false
                        }
                        else{
                            when(it.state) {
                                "play", "resume" -> true
                                "suspend" -> false
                                else -> false
                            }
                        }
                        isPlay = isPlaying
                        playMode = info.playMode
                        // With index 0 the entry named "1" is marked current, so a later play
                        // press starts from it when such an entry exists.
                        selectNameCurrent(if (it.index==0) "1" else it.index.toString())
                    }
                }
            }
        }
        true
    }

    /**
     * Unregistering stops messages reaching this destroyed screen's handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallbackService.unregIMsg(this)
    }

    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {
        DebugLog.debug(tag, "=======LullabyMusic=========接收到数据了============ $nMsgType")
        // Messages for other devices are dropped. The payload goes into the "data" bundle key the
        // handler reads; a null payload leaves no data, so the handler's null checks skip the
        // update.
        if (!TextUtils.equals(sSN, camera.deviceId)) {
            return
        }
        val message = Message()
        message.what = nMsgType
        pMsg?.let {
            val bundle = Bundle()
            bundle.putByteArray("data", it)
            message.data = bundle
        }
        // Reposting moves all state changes onto the main looper, whatever thread delivered the
        // callback.
        handler.sendMessage(message)
    }

    /**
     * Local wrapper around Lottie's composable. Progress comes from
     * animateLottieCompositionAsState using the given playing flag, restart, reverse, clip, speed
     * and iteration settings, and every drawing option is passed through unchanged.
     */
    @Composable
    fun LottieAnimation(
        composition: LottieComposition?,
        modifier: Modifier = Modifier,
        isPlaying: Boolean = true,
        restartOnPlay: Boolean = true,
        clipSpec: LottieClipSpec? = null,
        speed: Float = 1f,
        iterations: Int = 1,
        outlineMasksAndMattes: Boolean = false,
        applyOpacityToLayers: Boolean = false,
        enableMergePaths: Boolean = false,
        renderMode: RenderMode = RenderMode.AUTOMATIC,
        reverseOnRepeat: Boolean = false,
        maintainOriginalImageBounds: Boolean = false,
        dynamicProperties: LottieDynamicProperties? = null,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        clipToCompositionBounds: Boolean = true,
        fontMap: Map<String, Typeface>? = null,
        asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC,
    ) {
        val progress by animateLottieCompositionAsState(
            composition, isPlaying, restartOnPlay, reverseOnRepeat, clipSpec, speed, iterations
        )
        // Stays on the first frame while not playing
        com.airbnb.lottie.compose.LottieAnimation(
            composition = composition,
            progress = { if (isPlaying) progress else 0f },
            modifier = modifier,
            outlineMasksAndMattes = outlineMasksAndMattes,
            applyOpacityToLayers = applyOpacityToLayers,
            enableMergePaths = enableMergePaths,
            renderMode = renderMode,
            maintainOriginalImageBounds = maintainOriginalImageBounds,
            dynamicProperties = dynamicProperties,
            alignment = alignment,
            contentScale = contentScale,
            clipToCompositionBounds = clipToCompositionBounds,
            fontMap = fontMap,
            asyncUpdates = asyncUpdates,
        )
    }
}
