/*
 * Shows one slide as a center-cropped image and sends taps on it to a SliderPresenter. The caller
 * sets slide and presenter. onCreateView then inflates and binds the views, and onViewCreated sets
 * up the click and starts a Glide load of the slide's image. The loader is hidden when that load
 * ends, whether it succeeds or fails.
 */
package com.ixravel.newmenu.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.Slide;

import base.BaseFragment;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import app.cache.PriceFormatter2;

import slider.SliderPresenter;
import slider.SliderView;

public class SliderFragment extends BaseFragment implements SliderView {
	/**
	 * This is read in onViewCreated for the image URI and passed back to the presenter on click,
	 * so it must be set before the view is created.
	 */
	public Slide slide;
	public SliderPresenter presenter;
	@BindView(org.koin.android.R.id.image)
	public ImageView image;

	@BindView(com.foodbasics.hamburgini.R.id.loader)
	public FrameLayout loader;

	@BindView(company.tap.gosellapi.R.id.container)
	public RelativeLayout container;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(com.foodbasics.hamburgini.R.layout.fragment_slider, container, false);
		// This fills the @BindView fields from rootView. They stay null until it runs, and
		// onViewCreated relies on them.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onSlideClicked(slide);
			}
		});

		try {
			FragmentActivity activity = getActivity();
			// If there is no host activity, no request is made and the loader stays visible.
			if (activity != null) {
				String url = PriceFormatter2.buildImageUrl(slide.getImageUri());
				Glide.with(activity).load(url).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new RequestListener() {
					// The loader is hidden on both success and failure, so it is not left showing
					// once the request has finished. Returning false leaves Glide to set the image
					// or error drawable itself.
					@Override
					public boolean onResourceReady(Object o, Object o2, Target target, DataSource source, boolean b) {
						loader.setVisibility(View.GONE);
						return false;
					}
					@Override
					public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
						loader.setVisibility(View.GONE);
						return false;
					}
				}).into(image);
			}

		} catch (Exception e) {
			// An exception here, such as from a null slide, is only logged. The click listener is
			// already set, and the loader stays shown.
			e.printStackTrace();
		}
	}



	/**
	 * The fragment renders only the single slide it was given, so these callbacks are left empty.
	 */
	@Override
	public final void onSlidesLoaded(ArrayList<Slide> slides) {

	}

	@Override
	public final void onSlidesFailed(ArrayList<Slide> slide) {

	}

	@Override
	public final void onSlidesEmpty() {

	}

	@Override
	public final void onSlideTitleChanged(String title) {

	}

	@Override
	public final void handleUri(Uri uri) {

	}

	@Override
	public final void onSlideError(String message) {

	}
}
