/*
 * A map fragment that lays a transparent frame over the map and calls blockParentTouch on its
 * touch listener whenever a finger goes down or lifts. Touches still reach the map because the
 * frame passes every event on to its normal dispatch.
 */
package com.ixravel.history.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

import orders.views.OrderRefreshListener;

import app.cache.MapMarkers;

public class OrderSupportMapFragment extends SupportMapFragment {

  /**
   * Told of each touch down and up on the map.
   */
  public interface MapTouchListener {
    void blockParentTouch();
  }

  /**
   * Must be set before the user touches the map. The wrapper casts it to OrderRefreshListener on
   * each down and up, so a null or other listener fails there.
   */
  public MapTouchListener touchListener;

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
      Bundle savedInstanceState) {
    View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

    // Transparent overlay over the map that reports touches to the listener
    TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
    // Transparent so the map stays visible beneath the overlay.
    frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    ((ViewGroup) view).addView(frameLayout,
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            MapMarkers.dpToPx(getActivity(), 368)));

    return view;
  }

  public final class TouchableWrapper extends FrameLayout {

    public TouchableWrapper(Context context) {
      super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
      // Only down and up notify the listener. Move and other actions pass through silently.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          ((OrderRefreshListener) OrderSupportMapFragment.this.touchListener)
              .blockParentTouch();
          break;
        }
        case MotionEvent.ACTION_UP: {
          ((OrderRefreshListener) OrderSupportMapFragment.this.touchListener)
              .blockParentTouch();
          break;
        }
      }

      // Returning the normal dispatch result keeps the map's own gestures working.
      return super.dispatchTouchEvent(event);
    }

  }

}
