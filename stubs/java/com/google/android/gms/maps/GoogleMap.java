package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the map SDK's map: it draws nothing and keeps the markers placed on it. */
public class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraIdleListener cameraIdleListener;

    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    public MapStyleOptions style;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Nothing is drawn, so the map has loaded at once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        callback.onMapLoaded();
    }

    public OnMapClickListener mapClickListener;

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on the marker (for a test: the map draws nothing to tap). */
    public boolean click(Marker marker) {
        // When no listener takes the tap, nothing more happens here; the map SDK then centres the
        // marker and shows its info window.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always true; the map SDK returns false when the style fails to parse.
        return true;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once; the camera is then idle. */
    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera);
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /**
     * Jumps at once with no animation; the map SDK animates and reports idle when the move ends.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The space the map keeps clear at its edges (nothing is drawn, so it changes nothing). */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition(), options.getTitle());
        marker.visible = options.isVisible();
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }
}
