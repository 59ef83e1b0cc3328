/*
 * Fills one onboarding page with an image, a title and a subtitle chosen by its position, and
 * plays a bounce-in animation on them on each resume. onCreate keeps the fragment across
 * configuration changes and creates its PresenterImpl. onCreateView inflates and binds the layout,
 * and onViewCreated starts the presenter. setupViews picks the images by the default Theme
 * business type and the texts by translation keys, each passed with English text.
 */
package com.ixravel.onboarding.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.foodbasics.hamburgini.R;

import base.BaseFragment;

import app.onboarding.Presenter;
import app.onboarding.View2;
import app.onboarding.Theme;
import app.onboarding.Theme.BusinessType;

import app.onboarding.PresenterImpl;

import app.cache.AppCache;

public class OnboardingFragment extends BaseFragment implements View2 {
    @BindView(R.id.dynamic_image_container)
    public ConstraintLayout dynamic_image_container;

    @BindView(org.koin.android.R.id.image)
    public ImageView image;
    @BindView(R.id.dynamic_image_header)
    public ImageView dynamicImageHeader;
    @BindView(R.id.dynamic_image_content)
    public ImageView dynamicImageContent;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    public Presenter presenter;

    /**
     * Page index read by setupViews and onResume; only 0 and 1 set any image or text, and it stays
     * 0 unless assigned from outside.
     */
    public int position = 0;

    @Override
    public void setupViews() {
        // Burgerizzr uses single fixed images; other brands use the two-part header and content
        // images from their Theme.BusinessType.
        BusinessType brand = Theme.getDefaultBusinessType();

        switch (position) {
            case 0:
                // Fixed-drawable case: the single image is shown, and the container and both of
                // its images are hidden.
                if(brand == BusinessType.Burgerizzr) {
                    image.setVisibility(View.VISIBLE);
                    dynamic_image_container.setVisibility(View.GONE);
                    dynamicImageHeader.setVisibility(View.GONE);
                    dynamicImageContent.setVisibility(View.GONE);
                    image.setImageResource(R.drawable.onboarding_1);
                } else {
                    // The header and content images come from the business type's firstImage and
                    // secondImage resources; their own visibility is left as the layout sets it.
                    image.setVisibility(View.GONE);
                    dynamic_image_container.setVisibility(View.VISIBLE);
                    dynamicImageHeader.setImageResource(Theme.getDefaultBusinessType().firstImage);
                    dynamicImageContent.setImageResource(Theme.getDefaultBusinessType().secondImage);
                }

                title.setText(AppCache.getInstance().translate("explore_our_menu_title", "Explore our menu"));
                subtitle.setText(AppCache.getInstance().translate("explore_our_menu_message", "Swipe on the screen to check out our other categories."));

                break;
            case 1:
                // Page 1 uses the single image for both branches; only the drawable differs.
                image.setVisibility(View.VISIBLE);
                dynamic_image_container.setVisibility(View.GONE);
                dynamicImageHeader.setVisibility(View.GONE);
                dynamicImageContent.setVisibility(View.GONE);
                if(brand == BusinessType.Burgerizzr)
                    image.setImageResource(R.drawable.onboarding_2);
                else
                    image.setImageResource(R.drawable.img_onboarding_dynamic_2);

                title.setText(AppCache.getInstance().translate("get_status_updates_title", "Get status updates"));
                subtitle.setText(AppCache.getInstance().translate("get_status_updates_message", "Know the exact status of your order, and get notified when it arrives."));
                break;
        }
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter is non-null here because onCreate, which creates it, runs before
        // onViewCreated.
        presenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated on a configuration change, so position and
        // presenter survive rotation and onCreate does not run again for it.
        setRetainInstance(true);
        presenter = new PresenterImpl(this);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Chooses by position alone: page 0 animates the container, any other page the single
        // image; the title and subtitle always animate.
        View img = position == 0 ? dynamic_image_container :  image;
        bounceIn(img);
        bounceIn(title);
        bounceIn(subtitle);
    }

    /**
     * Plays the library's BounceInUp effect on v for 700 ms, starting it again on each resume.
     */
    public void bounceIn(android.view.View v) {
        YoYo.with(Techniques.BounceInUp)
                .duration(700)
                .playOn(v);
    }
}
