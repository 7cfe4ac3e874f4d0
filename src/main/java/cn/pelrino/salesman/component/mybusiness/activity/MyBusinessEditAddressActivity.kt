/*
 * Lets a user pick and submit a new address for a provider on a Baidu map. onCreate reads the
 * provider id and type from the launching intent, sets up the map, asks for location permission
 * and requests the stored address, handing the activity itself to every listener object. A
 * location fix comes back through onLocationReceived, which stores the coordinates, shows them and
 * moves the map. refreshSubmitEnabled compares those coordinates with the stored address model,
 * and the companion's static functions let outside code open the division dialog or recompute the
 * submit state.
 */
package cn.pelrino.salesman.component.mybusiness.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import location.LocationSdk
import locationkit.listener.LocationCallback
import location.permission.LocationPermissionUtil
import app.ui.base.BaseActivity
import app.main.core.base.network.RequestParams
import app.main.core.base.network.ApiRequest as WebHelper
import app.common.util.ToastUtil
import app.location.select.LocationSelectFragment as AddAddressDialog
import app.modules.main.component.business.listener.AddressDialogListener
import app.modules.main.component.business.listener.AddressTextWatcher
import app.modules.main.component.business.listener.MapStatusListener
import app.modules.main.component.business.listener.NoteTextWatcher
import app.modules.main.component.business.listener.OnAddressClickListener
import app.modules.main.component.business.listener.OnCurrentLocationClickListener
import app.modules.main.component.business.listener.OnSubmitClickListener
import app.modules.main.component.business.listener.PermissionResultListener
import app.modules.main.component.business.listener.ProviderListener
import app.modules.main.component.business.model.ProviderAddressModel
import app.modules.main.component.business.model.ProviderParams
import app.sales.client.module.home.signin.LocationErrorDialogs
import app.config.ApiUrls
import app.modules.main.databinding.MyBusinessEditAddressActivityBinding
import cn.pelrino.salesman.R
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.welvilio.agent.android.engine.external.ActivityInfo

class MyBusinessEditAddressActivity : BaseActivity(), LocationCallback {
    lateinit var binding: MyBusinessEditAddressActivityBinding
    lateinit var baiduMap: BaiduMap
    var latLng: LatLng? = null
    lateinit var providerAddressModel: ProviderAddressModel
    /**
     * Start at 0.0 and are only overwritten by a successful location fix in onLocationReceived;
     * refreshSubmitEnabled compares them with the stored model's coordinates.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Filled from the "REQ_PARAM" intent extra and must hold both "providerId" and "providerType",
     * or the !! reads in onCreate throw.
     */
    var reqParams: HashMap<String, Int> = HashMap()
    var providerParams = ProviderParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
        super.onCreate(savedInstanceState)
        MyBusinessEditAddressActivityBinding.inflate(layoutInflater)
            .also { binding = it }
            .root
            .also { setContentView(it) }

        // A missing extra closes the trace and throws, so onCreate never reaches the map setup; a
        // present extra is cast unchecked to HashMap<String, Int>.
        intent.getSerializableExtra("REQ_PARAM")
            ?.also { this.reqParams = it as HashMap<String, Int> }
            ?: kotlin.run {
                ActivityInfo.endTraceActivity("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
                throw NullPointerException("null cannot be cast to non-null type kotlin.collections.HashMap<kotlin.String, kotlin.Int> /* = java.util.HashMap<kotlin.String, kotlin.Int> */")
            }
        providerParams.providerId = reqParams["providerId"]!!
        providerParams.providerType = reqParams["providerType"]!!
        baiduMap = binding.mvMyBusinessMap.map
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        baiduMap.isMyLocationEnabled = true
        // Zoom 19 is only the initial view; each location fix later animates to zoom 16.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19f))
        binding.mvMyBusinessMap.map.uiSettings.isRotateGesturesEnabled = true
        binding.mvMyBusinessMap.showScaleControl(false)
        binding.mvMyBusinessMap.showZoomControls(false)
        // 12289 is the location permission request code, checked again in onActivityResult
        LocationPermissionUtil.requestPermission(
            this,
            12289,
            PermissionResultListener(this)
        )
        // These are the same two values just copied into providerParams, sent as request
        // parameters for the stored-address lookup.
        val providerId = reqParams["providerId"]!!
        val providerType = reqParams["providerType"]!!
        val listener = ProviderListener(this)
        val params = RequestParams()
        params.put("providerId", providerId)
        params.put("providerType", providerType)
        // The reply goes to ProviderListener, which receives this activity.
        WebHelper().send(
            ProviderAddressModel::class.java,
            ApiUrls.PROVIDER_ADDRESS,
            params,
            listener
        )
        // Each listener is built with this activity, so it works through the activity's binding,
        // map and fields rather than holding its own state.
        this.binding.llMyBusinessDivision.setOnClickListener(OnAddressClickListener(this))
        this.binding.etMyBusinessAddressDetail.addTextChangedListener(AddressTextWatcher(this))
        this.baiduMap.setOnMapStatusChangeListener(MapStatusListener(this))
        this.binding.tvMyBusinessCurLocation.setOnClickListener(OnCurrentLocationClickListener(this))
        this.binding.etMyBusinessEditAddressNote.addTextChangedListener(NoteTextWatcher(this))
        this.binding.tvMyBusinessSubmit.setOnClickListener(OnSubmitClickListener(this))
        ActivityInfo.endTraceActivity("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
    }

    companion object {
        @JvmStatic
        fun showAddressDialog(addressActivity: MyBusinessEditAddressActivity) {
            // The dialog's callback is set right after show is called on the fragment manager.
            val addAddressDialog = AddAddressDialog.newInstance(4)
            addAddressDialog.show(addressActivity.supportFragmentManager, "add_address_dialog")
            addAddressDialog.callback = AddressDialogListener(addressActivity)
            // Recomputed as soon as the dialog is opened, using the current division and detail
            // text.
            addressActivity.refreshSubmitEnabled()
        }

        @JvmStatic
        fun updateSubmitEnabled(addressActivity: MyBusinessEditAddressActivity) {
            addressActivity.refreshSubmitEnabled()
        }
    }

    // Submit needs a division, an address detail, a location that differs from the stored one and a note
    fun refreshSubmitEnabled() {
        val submitText = binding.tvMyBusinessSubmit
        // Reads providerAddressModel, a lateinit property, so it throws if called before that
        // model has been assigned. Matching both coordinates keeps submit disabled; a fix that
        // moves either one by any amount counts as a change.
        submitText.isEnabled = binding.tvMyBusinessDivision.text.toString().isNotEmpty() &&
                binding.etMyBusinessAddressDetail.text.toString().isNotEmpty() &&
                !(latitude == providerAddressModel.latitude && longitude == providerAddressModel.longitude) &&
                binding.etMyBusinessEditAddressNote.text.toString().isNotEmpty()
    }

    /**
     * Shows text preceded by the store label icon and set in bold.
     */
    fun setLabelWithIcon(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        val drawable = resources.getDrawable(R.drawable.store_label, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val imageSpan = ImageSpan(drawable, 3)
        // The span covers the whole first copy of text, so that copy is drawn as the icon; with
        // "Shop" the view holds an icon over "Shop" followed by a readable "Shop".
        spannableString.setSpan(imageSpan, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = ""
        textView.append(spannableString)
        // setTypeface applies to the whole TextView, not only the appended text.
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.append(text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for request code 12289 and only if coarse location is granted.
        if (requestCode == 12289 &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A second check through LocationPermissionUtil decides between starting a location
            // request and showing the location-disabled dialog; the loading indicator is hidden on
            // both branches.
            if (LocationPermissionUtil.hasPermission(this)) {
                hideLoading()
                LocationSdk.requestLocation(this)
            } else {
                LocationErrorDialogs.showLocationDisabledDialog(this)
                hideLoading()
            }
        }
    }

    override fun onLocationReceived(location: BDLocation?) {
        // Hidden first so that every return path below, including a null location, leaves no
        // loading indicator.
        hideLoading()
        location?.apply {
            // Code 63 shows a timeout toast, while 62 and 167 show the disabled dialog; both
            // branches leave the stored coordinates and the map unchanged.
            if (locType == 63) {
                ToastUtil.show("网络连接超时")
                return
            } else if (locType == 62 || locType == 167) {
                LocationErrorDialogs.showLocationDisabledDialog(this@MyBusinessEditAddressActivity)
                return
            } else {
                // Inside apply the bare names latitude and longitude are the BDLocation's
                // properties, so the activity's fields need the labelled this.
                this@MyBusinessEditAddressActivity.latitude = latitude
                this@MyBusinessEditAddressActivity.longitude = longitude
                binding.tvMyBusinessLongAndLati.apply {
                    // Longitude comes first, each value with six decimals; longitude 116.4 and
                    // latitude 39.9 display as "116.400000 ; 39.900000".
                    text = StringBuilder().append(
                        String.format(
                            "%.6f",
                            this@MyBusinessEditAddressActivity.longitude
                        )
                    ).append(" ; ").append(
                        String.format("%.6f", this@MyBusinessEditAddressActivity.latitude)
                    ).toString()
                }
                // Done after the fields are updated so the comparison with the stored address sees
                // the new fix.
                refreshSubmitEnabled()
                // The location's radius is passed as the accuracy of the drawn position marker.
                baiduMap.setMyLocationData(
                    MyLocationData.Builder()
                        .accuracy(radius)
                        .latitude(latitude)
                        .longitude(longitude)
                        .build()
                )
                // Centres the map on the fix and sets zoom to 16, overriding the initial zoom of
                // 19.
                baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder()
                            .target(LatLng(latitude, longitude))
                            .zoom(16f)
                            .build()
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Map content is cleared before the MapView itself is destroyed.
        baiduMap.clear()
        binding.mvMyBusinessMap.onDestroy()
    }

    override fun onPause() {
        ActivityInfo.pauseActivity("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
        super.onPause()
        // MapView must be told of pause and resume, paired with the forward in onResume.
        binding.mvMyBusinessMap.onPause()
        ActivityInfo.endPauseActivity("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
    }

    override fun onResume() {
        ActivityInfo.resumeActivity("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
        super.onResume()
        binding.mvMyBusinessMap.onResume()
        ActivityInfo.endResumeTrace("cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity")
    }
}
