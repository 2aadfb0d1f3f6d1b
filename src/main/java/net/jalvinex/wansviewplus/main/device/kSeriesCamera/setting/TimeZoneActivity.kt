/*
 * Time zones for one camera are picked here, with the camera found by id in the application's
 * device cache. If the camera is absent, the screen closes before anything is requested. The
 * catalogue response fills zones, and filter copies the matching entries into shown, which
 * ZoneAdapter reads for every row. Tapping a row opens a confirmation dialog. Only after the
 * camera accepts the zone does save write it into the cached time config and rebind the list, so
 * the check mark moves to the new row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.model.bean.TimezonesBean
import net.jalvinex.network2.repository.AppApiRepository
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityTimeZoneBinding
import net.jalvinex.wansviewplus.databinding.DialogTimeZoneBinding
import net.jalvinex.wansviewplus.databinding.ItemTimezoneBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.DeviceTimeBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.ConfigurableDialog
import unnamed.LanguageManager
import unnamed.ToastUtils

/**
 * The camera's time zone: the zones come from the start-up service's catalogue, the search box
 * filters them by name or offset, and a confirmed choice is sent to the camera's time config.
 */
class TimeZoneActivity : BaseTittleActivity() {

    companion object {
        private const val LOADING = "LOADING"

        @JvmStatic
        fun start(context: Context, deviceId: String?) {
            // The id travels as the "deviceId" extra, which initData reads back; a null id becomes
            // "" there.
            context.startActivity(Intent(context, TimeZoneActivity::class.java).putExtra("deviceId", deviceId))
        }
    }

    private lateinit var binding: ActivityTimeZoneBinding
    private lateinit var camera: Camera
    private var deviceId = ""
    /**
     * The whole catalogue; it is empty until the request returns, and filter always rebuilds shown
     * from it.
     */
    private var zones: List<TimezonesBean.TimezoneInfo> = emptyList()
    /**
     * The subset the adapter displays. It is cleared and refilled in place, so the adapter keeps
     * reading the same list object.
     */
    private val shown = ArrayList<TimezonesBean.TimezoneInfo>()
    private val adapter = ZoneAdapter()

    override fun hasTittle(): Boolean = true

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityTimeZoneBinding.inflate(inflater)
        return binding.root
    }

    override fun setBackgroundColor(): Int = ContextCompat.getColor(this, R.color.blue_light)

    override fun initView() {
        getToolbar().setTittle(getString(R.string.set_time_zone))
        getToolbar().setLeftImg(R.drawable.ic_back)
        binding.rvTimezone.layoutManager = LinearLayoutManager(this)
        binding.rvTimezone.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit refilters at once, so emptying the box with the cancel button also brings
            // back the full list.
            override fun afterTextChanged(s: Editable?) = filter(s?.toString() ?: "")
        })
        binding.tvSearchCancel.setOnClickListener { binding.etSearch.setText("") }
    }

    override fun initData() {
        deviceId = intent.getStringExtra("deviceId") ?: ""
        val cached = MainApplication.getApplication().deviceCache.get(deviceId)
        // With no cached camera there is no config to read or write, so the screen closes before
        // the catalogue request.
        if (cached == null) {
            finish()
            return
        }
        camera = cached
        // The current zone comes from the cached config, so it is visible before the catalogue
        // arrives.
        showCurrent()
        progressDialogManager.showDialog(LOADING, this)
        AppApiRepository().getTimezones().enqueue(object : NetworkCallback<TimezonesBean> {
            override fun onSuccess(data: TimezonesBean) {
                progressDialogManager.dismissDialog(LOADING, 0)
                // A response without timezones becomes an empty list, which filter turns into the
                // "none" placeholder.
                zones = data.timezones ?: emptyList()
                // This reapplies any text typed while loading, so the list matches what the search
                // box already holds.
                filter(binding.etSearch.text.toString())
            }

            override fun onFail(code: Int, message: String) {
                progressDialogManager.dismissDialog(LOADING, 0)
                ToastUtils.showMessage(message)
                // On failure zones keeps its old content, which is empty on the first load, so the
                // placeholder shows.
                filter("")
            }
        })
    }

    private fun showCurrent() {
        val time = camera.timeConfig
        binding.tvCurrentName.text = time?.tzName ?: ""
        binding.tvCurrentValue.text = time?.tzGmt ?: ""
    }

    private fun filter(text: String) {
        shown.clear()
        // Matching is a case-insensitive substring test on the localized name or the offset text,
        // and an empty query keeps every zone. Example: the query "+08" keeps any zone whose tzGmt
        // contains "+08".
        zones.filterTo(shown) { text.isEmpty() || nameOf(it).contains(text, true) || (it.tzGmt ?: "").contains(text, true) }
        binding.llTimezoneNone.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /** The zone's name in the app's language; English where the catalogue has none. */
    private fun nameOf(zone: TimezonesBean.TimezoneInfo): String {
        val name = when (LanguageManager.getCurrentLanguage()) {
            "zh" -> zone.zh
            "de" -> zone.de
            "fr" -> zone.fr
            "es" -> zone.es
            "ja" -> zone.ja
            "ko" -> zone.ko
            "pt" -> zone.pt
            else -> zone.en
        }
        // The fallback order is the localized name, then en, then tzName, then "". Example: with
        // language "fr" and an empty fr field, a zone whose en is "Paris" shows "Paris".
        return if (TextUtils.isEmpty(name)) zone.en ?: zone.tzName ?: "" else name!!
    }

    private fun confirm(zone: TimezonesBean.TimezoneInfo) {
        // The dialog's btnFormatting button is relabelled as confirm; the close and cancel buttons
        // only dismiss.
        val dialogBinding = DialogTimeZoneBinding.inflate(layoutInflater)!!
        val dialog = ConfigurableDialog.Builder(this).setGravity(Gravity.CENTER).setContentView2(dialogBinding.root).create()
        dialogBinding.dialogClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnFormatting.text = getString(R.string.common_confirm)
        dialogBinding.btnFormatting.setOnClickListener {
            dialog.dismiss()
            save(zone)
        }
        dialog.show()
    }

    private fun save(zone: TimezonesBean.TimezoneInfo) {
        progressDialogManager.showDialog(LOADING, this)
        // tzName is sent in two argument positions, just as the success branch below fills both
        // tzName and tzDistrict from it.
        DeviceApiUnit(this).setTimeConfig(camera.gatewayUrl, deviceId, zone.tzName, zone.tzValue, zone.tzName,
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismissDialog(LOADING, 0)
                    // The cached time config takes the zone only once the camera accepted it.
                    val time = camera.timeConfig ?: DeviceTimeBean().also { camera.timeConfig = it }
                    time.tzName = zone.tzName
                    time.tzValue = zone.tzValue
                    time.tzDistrict = zone.tzName
                    time.tzGmt = zone.tzGmt
                    showCurrent()
                    // Rebinding moves the check mark, because each row compares its tzName with
                    // the cached config.
                    adapter.notifyDataSetChanged()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismissDialog(LOADING, 0)
                    // The cached config is untouched on failure, so the previous zone stays
                    // marked.
                    ToastUtils.showMessage(msg)
                }
            })
    }

    private inner class ZoneAdapter : RecyclerView.Adapter<ZoneHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ZoneHolder(ItemTimezoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = shown.size

        override fun onBindViewHolder(holder: ZoneHolder, position: Int) {
            val zone = shown[position]
            holder.binding.tvName.text = nameOf(zone)
            holder.binding.tvOffsetTime.text = zone.tzGmt
            // A row is marked when its tzName equals the cached one, and TextUtils.equals also
            // counts two nulls as equal. INVISIBLE keeps the icon's space, so rows do not shift.
            holder.binding.ivSelected.visibility =
                if (TextUtils.equals(zone.tzName, camera.timeConfig?.tzName)) View.VISIBLE else View.INVISIBLE
            // Every row, the current one included, asks for confirmation before anything is sent.
            holder.itemView.setOnClickListener { confirm(zone) }
        }
    }

    private class ZoneHolder(val binding: ItemTimezoneBinding) : RecyclerView.ViewHolder(binding.root)
}
