/*
 * Lets the user pick a place on an AMap map, with a list of nearby places below it and a keyword
 * search. The map reports the device position to onMyLocationChange. The first fix centres the
 * camera and asks the presenter for nearby places, which come back through showLocations into the
 * list that the adapter shares. Later camera moves made after a touch start new nearby searches.
 * Entering search mode saves the list, the selection and the camera target, and leaving it
 * restores them. Confirming passes the selected LocationItem to a listener read from CacheService,
 * then finishes.
 */
package com.elsazo.luckyomp.modules.location.choose

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher
import com.elsazo.luckyomp.base.service.common.CacheService
import com.elsazo.luckyomp.databinding.ActivityChooseLocationBinding
import com.elsazo.luckyomp.modules.location.choose.adapter.LocationChooseAdapter
import com.elsazo.luckyomp.modules.location.choose.contact.ChooseLocationPresenter
import com.elsazo.luckyomp.modules.location.choose.contact.ChooseLocationView
import com.elsazo.luckyomp.modules.location.choose.contact.LocationListView
import com.elsazo.luckyomp.modules.location.choose.model.LocationItem
import com.elsazo.luckyomp.modules.location.choose.widget.NestedLocationParentView
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService.LocationChosenListener
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.KeyboardBuilder
import com.elsazo.luckyomp.base.utils.KeyboardUtils
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools

class ChooseLocationActivity : BaseViewActivity(), LocationListView, LocationChosenListener,
    AMap.OnMyLocationChangeListener {

    private val TAG = "ChooseLocationActivity"

    companion object {
        /**
         * Key under which initData reads the caller's LocationChosenListener from CacheService.
         */
        const val SELECT_LISTENER_KEY = "select_location_listener"
        const val CITY_CODE_KEY = "city_code"
        /**
         * Every moveCamera call uses this zoom, and initMap clamps the map between MIN_ZOOM and
         * MAX_ZOOM.
         */
        const val DEFAULT_ZOOM = 16f
        const val ANIMATE_DURATION_MS = 300
        const val MIN_ZOOM = 5f
        const val MAX_ZOOM = 18f
    }

    /**
     * The adapter receives this same list instance, so each change here is followed by
     * adapter.refreshSelection to redraw it.
     */
    private val items = mutableListOf<IItem>()
    /**
     * Snapshot of items taken by enterSearchMode and put back by exitSearchMode.
     */
    private val savedItems = mutableListOf<IItem>()
    private lateinit var adapter: LocationChooseAdapter
    private lateinit var presenter: ChooseLocationView
    /**
     * Used by requestInitialLocation when there is no fix or the fix is not valid.
     */
    private val defaultLocation = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
    }

    /**
     * May be null, in which case confirmSelection only closes the page.
     */
    private var selectListener: LocationChosenListener? = null
    private var aMap: AMap? = null
    /**
     * One-shot flag: only the first location fix centres the map and starts a nearby search, and
     * later fixes just update currentLocation.
     */
    private var needsInitialLocate = true
    private var markerIcon: BitmapDescriptor? = null

    /**
     * Until the map gets a touch-down, or search mode ends with nothing saved, finished camera
     * moves such as the initial centring start no nearby search. Nothing in this class sets it
     * back to false.
     */
    private var userTouched = false
    /**
     * Last device fix converted to Location, or defaultLocation after the first fix if that fix
     * was missing or invalid.
     */
    private var currentLocation: Location? = null
    /**
     * Target of the last finished camera move, saved by enterSearchMode.
     */
    private var cameraLocation: Location? = null
    private var checkedItem: IItem? = null
    private var savedLocation: Location? = null

    private lateinit var binding: ActivityChooseLocationBinding

    override fun createContentView(): View {
        binding = ActivityChooseLocationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // The nullable cast leaves selectListener null when nothing is cached. A cached object of
        // another type would throw ClassCastException here.
        selectListener = (ServiceManager.getService(CacheService::class.java) as CacheService)
            .getCache(SELECT_LISTENER_KEY, true) as LocationChosenListener?
    }

    override fun initListener() {
        super.initListener()
        binding.back.setOnClickListener { finish() }
        binding.confirm.setOnClickListener { confirmSelection() }

        KeyboardBuilder.getInstance().addKeyboardListener(this, object : KeyboardBuilder.KeyboardListener {
            override fun onKeyboardLayoutChanged(top: Int, height: Int) {}

            // A shown keyboard switches to search mode once and may lift the views. A hidden
            // keyboard puts both views back in place.
            override fun onKeyboardVisibilityChanged(keyboardTop: Int, keyboardHeight: Int, hidden: Boolean) {
                if (!hidden) {
                    if (!isSearching()) {
                        enterSearchMode()
                    }

                    // lift the list when the keyboard covers the search input
                    val rect = DensityUtils.getRectOnScreen(binding.searchInput)
                    // For example, if the input's bottom is 1800 px, keyboardTop is 1500 and
                    // keyboardHeight is 800, the list moves up 800 px and the map moves up 400 px.
                    if (rect.bottom > keyboardTop) {
                        binding.listLayout.translationY = -keyboardHeight.toFloat()
                        binding.mapLayout.translationY = -keyboardHeight / 2.0f
                    }
                } else {
                    binding.listLayout.translationY = 0f
                    binding.mapLayout.translationY = 0f
                }
            }
        })
        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {

            // Each edit either clears the results when the text is empty or starts a keyword
            // search for the full current text.
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                if (length == 0) {
                    binding.clearInput.visibility = View.INVISIBLE
                    clearSearch()
                } else {
                    binding.clearInput.visibility = View.VISIBLE
                    presenter.searchByKeyword(binding.searchInput.text.toString())
                }
            }

        })

        binding.clearInput.setOnClickListener { clearSearch() }
        binding.cancelSearch.setOnClickListener { exitSearchMode() }
        binding.locate.setOnClickListener {
            centerOnCurrentLocation()
        }
    }

    override fun initView() {
        val layoutParams = binding.listLayout.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The list is a full screen tall, and its top margin leaves only LIST_PEEK_HEIGHT of
            // it showing above the bottom of the content area.
            layoutParams.height = DensityUtils.getScreenHeight()

            val rvTop = DensityUtils.getContentHeight(this) - NestedLocationParentView.LIST_PEEK_HEIGHT
            layoutParams.topMargin = rvTop
            binding.listLayout.layoutParams = layoutParams

            val listLayoutParams = binding.mapLayout.layoutParams
            if (listLayoutParams is ViewGroup.MarginLayoutParams) {
                // The map is made 76 dp taller than the list's top edge, so it reaches under the
                // list. This only happens when both layouts use margin params.
                listLayoutParams.height = rvTop + DensityUtils.dp2px(76)
            }
        }

        initMap()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = LocationChooseAdapter(this, items)
        adapter.locationListener = this
        // The adapter reports whether something is selected, and that value enables or disables
        // the confirm button.
        adapter.selectionListener = {
            binding.confirm.isEnabled = it
        }
        adapter.keywordProvider = { binding.searchInput.text.toString() }

        val recyclerView = binding.locationList
        recyclerView.layoutManager =
            LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets a 12 dp top gap. The last position in the shared list also gets
                // a 30 dp bottom gap.
                if (parent.getChildAdapterPosition(view) == items.size - 1) {
                    outRect.set(
                        0,
                        DensityUtils.dp2px(12),
                        0,
                        DensityUtils.dp2px(30)
                    )
                } else {
                    outRect.set(0, DensityUtils.dp2px(12), 0, 0)
                }
            }
        })
    }

    override fun showLocations(locations: List<Location>?) {
        // A null list leaves the list empty. Outside search mode the first place becomes selected.
        // In search mode the adapter's selection is left as it is.
        items.clear()
        locations?.forEach {
            items.add(LocationItem(it))
        }
        if (items.isNotEmpty() && !isSearching()) {
            adapter.selectedItem = items[0]
        }
        adapter.refreshSelection()
    }

    private fun setupUiSettings() {
        aMap?.uiSettings?.let {
            it.logoPosition = 0
            it.isZoomControlsEnabled = false
            it.isCompassEnabled = false
            it.isZoomGesturesEnabled = true
            it.isScrollGesturesEnabled = true
        }
    }

    private fun isSearching(): Boolean {
        // Search mode is known only from this visibility, which enterSearchMode and exitSearchMode
        // set.
        return binding.cancelSearch.visibility == View.VISIBLE
    }

    private fun moveCamera(lng: LatLng) {
        // Each move resets tilt and bearing to 0, sets DEFAULT_ZOOM, and animates for
        // ANIMATE_DURATION_MS.
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(lng)
                .zoom(DEFAULT_ZOOM)
                .tilt(0f)
                .bearing(0f)
                .build()
        )
        aMap?.animateCamera(update, ANIMATE_DURATION_MS.toLong(), null)
    }

    private fun centerOnCurrentLocation() {
        // With no currentLocation yet, the camera goes to 0,0.
        moveCamera(
            LatLng(
                currentLocation?.latitude ?: 0.0,
                currentLocation?.longitude ?: 0.0
            )
        )
    }

    private fun enterSearchMode() {
        // The camera target, the selection and the list are saved before items is cleared.
        // Clearing first would lose the list that exitSearchMode restores.
        savedLocation = cameraLocation
        checkedItem = adapter.selectedItem
        savedItems.clear()
        savedItems.addAll(items)

        items.clear()
        adapter.refreshSelection()

        binding.headerLayout.visibility = View.GONE
        binding.cancelSearch.visibility = View.VISIBLE
    }

    /**
     * The adapter calls this through locationListener. A marker is drawn only in search mode. The
     * camera move that follows starts no nearby search while searching, because
     * onCameraChangeFinish checks isSearching.
     */
    override fun onLocationChosen(location: Location) {
        if (isSearching()) {
            postToMain {
                showMarker(location)
            }
        }
        moveCamera(LatLng(location.latitude, location.longitude))
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // presenter is lateinit, so searchByKeyword and searchNearby must not run before this
        // assignment.
        presenter = ChooseLocationPresenter()
        presenter.attachView(this)
    }

    override fun onBeforeDestroy() {
        presenter.detachView()
    }

    override fun getPageName(): String {
        return "ChooseLocationPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Used together with the same call in finish, this shows and closes the page with no
        // transition animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // The map view receives the onCreate, onResume, onPause, onSaveInstanceState and onDestroy
        // events that this activity gets.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onMyLocationChange(location: android.location.Location?) {
        Log2.debug(TAG, "onMyLocationChange: $location")
        // A null fix is ignored. Address, city and area codes are copied only when the fix is an
        // AMapLocation, and otherwise only the coordinates are set.
        location?.let {
            val convertedLocation = Location()
            convertedLocation.latitude = it.latitude
            convertedLocation.longitude = it.longitude
            if (it is AMapLocation) {
                convertedLocation.address = it.address
                convertedLocation.cityCode = it.cityCode
                convertedLocation.city = it.city
                convertedLocation.adCode = it.adCode
            }
            currentLocation = convertedLocation
            requestInitialLocation()
        }
    }

    private fun showMarker(location: Location?) {
        // clear(true) removes earlier markers but keeps the my-location layer. A null location
        // only clears. Otherwise the marker is added on the main thread after 1000 ms.
        aMap?.clear(true)
        location?.let {
            ThreadPools.getInstance().postToMainDelayed({
                aMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(it.latitude, it.longitude))
                        .draggable(false)
                        .icon(markerIcon)
                        .setFlat(true)
                )
            }, 1000)
        }
    }

    private fun exitSearchMode() {
        // The header and cancel button change at once, while the list reset runs later on the main
        // thread.
        binding.cancelSearch.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        postToMain {
            // clearSearch empties items before the restore, so the saved list replaces the search
            // results instead of being added to them.
            clearSearch()
            binding.searchInput.clearFocus()
            // If search mode began with an empty list, nothing is restored. Setting userTouched
            // means the next finished camera move fetches nearby places for the new centre.
            if (savedItems.isEmpty()) {
                userTouched = true
            } else {
                // restore the list shown before searching
                items.addAll(savedItems)
                adapter.selectedItem = checkedItem
                savedItems.clear()
                adapter.refreshSelection()
            }
            checkedItem = null
        }
        KeyboardUtils.hideSoftInput(this)

        // The camera goes back to the target saved on entering search, or to 0,0 if there was
        // none.
        savedLocation?.let {
            moveCamera(
                LatLng(
                    it.latitude,
                    it.longitude
                )
            )
        } ?: moveCamera(
            LatLng(
                0.0,
                0.0
            )
        )
        savedLocation = null
    }

    private fun clearSearch() {
        aMap?.clear(true)
        // setText("") fires afterTextChanged with empty text, which calls clearSearch again. That
        // second call skips this branch, so the recursion stops after one level.
        if (!binding.searchInput.text.isNullOrEmpty()) {
            binding.searchInput.setText("")
        }
        items.clear()
        adapter.refreshSelection()
    }

    private fun confirmSelection() {
        val selectedItem = adapter.selectedItem
        // Only a LocationItem selection is reported, and the page closes either way.
        if (selectedItem is LocationItem) {
            selectListener?.onLocationChosen(selectedItem.location)
        }
        finish()
    }

    private fun requestInitialLocation() {
        Log2.debug(TAG, "handleDefaultEnter: $needsInitialLocate currentLocation: $currentLocation")
        if (needsInitialLocate) {
            needsInitialLocate = false

            // A missing or invalid fix falls back to defaultLocation, so the first nearby search
            // always gets coordinates.
            if (currentLocation == null || !currentLocation!!.isValid) {
                currentLocation = defaultLocation
            }
            centerOnCurrentLocation()
            presenter.searchNearby(currentLocation)
        }
    }

    private fun initMap() {
        // If the map is null, every later aMap?. call in this class does nothing.
        aMap = binding.mapView.map?.apply {
            setMinZoomLevel(MIN_ZOOM)
            setMaxZoomLevel(MAX_ZOOM)
        }
        // The marker bitmap is decoded once here and reused by each showMarker call.
        markerIcon = BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.icon_selected_position
            )
        )
        setupUiSettings()
        setupMyLocation()
        setupCameraListener()
    }

    private fun setupCameraListener() {
        aMap?.apply {
            addOnMapTouchListener {
                if (it.action == MotionEvent.ACTION_DOWN) {
                    userTouched = true
                }
            }
            addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition?) {}

                override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                    // Every finished move records the centre. A nearby search also starts, but
                    // only after a user touch and outside search mode. For example, a drag ends,
                    // searchNearby gets the new centre, and showLocations then selects the first
                    // result.
                    cameraPosition?.let {
                        val location = Location()
                        location.latitude = it.target.latitude
                        location.longitude = it.target.longitude
                        cameraLocation = location

                        if (userTouched && !isSearching()) {
                            val locationItem = Location()
                            locationItem.latitude = it.target.latitude
                            locationItem.longitude = it.target.longitude
                            presenter.searchNearby(locationItem)
                        }
                    }
                }
            })
        }
    }

    private fun setupMyLocation() {
        aMap?.let { map ->
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
            myLocationStyle.radiusFillColor(Color.parseColor("#6633A1EB"))
            myLocationStyle.strokeColor(Color.parseColor("#00000000"))
            myLocationStyle.strokeWidth(0f)
            myLocationStyle.anchor(0.5f, 0.5f)
            myLocationStyle.myLocationType(6)
            myLocationStyle.interval(5000)
            map.setMyLocationStyle(myLocationStyle)

            map.isMyLocationEnabled = true
            map.setOnMyLocationChangeListener(this)
            map.uiSettings.isMyLocationButtonEnabled = false
        }
    }
}
