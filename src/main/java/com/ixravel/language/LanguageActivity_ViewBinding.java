/*
 * Fills a LanguageActivity's eleven view fields by looking up each resource id inside the given
 * root view. This covers the title, the message, both labels, cards, tappable rows and check
 * icons, and the proceed button. Each lookup checks that the view exists and that it is of the
 * declared type before it is assigned.
 */
package com.ixravel.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws when an id is missing from activity_language's hierarchy, and
     * castView throws on a class mismatch. Either way the message names the field, so a renamed or
     * retyped view fails at binding time rather than at first use.
     */
    public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'title'"), R.id.tvTitle, "field 'title'", TextView.class);
        // The message id resolves through the Koin library's R class, not the app's, so the layout
        // has to reference that same resource id.
        target.message = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.message, "field 'message'"), org.koin.android.R.id.message, "field 'message'", TextView.class);
        target.arabicLabel = Utils.castView(Utils.findRequiredView(source, R.id.arabic_label, "field 'arabicLabel'"), R.id.arabic_label, "field 'arabicLabel'", TextView.class);
        target.englishLabel = Utils.castView(Utils.findRequiredView(source, R.id.english_label, "field 'englishLabel'"), R.id.english_label, "field 'englishLabel'", TextView.class);
        target.arabicCard = Utils.castView(Utils.findRequiredView(source, R.id.arabic_card, "field 'arabicCard'"), R.id.arabic_card, "field 'arabicCard'", MaterialCardView.class);
        target.englishCard = Utils.castView(Utils.findRequiredView(source, R.id.english_card, "field 'englishCard'"), R.id.english_card, "field 'englishCard'", MaterialCardView.class);
        target.arabic = Utils.castView(Utils.findRequiredView(source, R.id.arabic, "field 'arabic'"), R.id.arabic, "field 'arabic'", ConstraintLayout.class);
        target.english = Utils.castView(Utils.findRequiredView(source, R.id.english, "field 'english'"), R.id.english, "field 'english'", ConstraintLayout.class);
        // These two icons matter beyond display: the proceed handler decides the language from the
        // Arabic icon's visibility.
        target.arabicIcon = Utils.castView(Utils.findRequiredView(source, R.id.arabic_icon, "field 'arabicIcon'"), R.id.arabic_icon, "field 'arabicIcon'", ImageView.class);
        target.englishIcon = Utils.castView(Utils.findRequiredView(source, R.id.english_icon, "field 'englishIcon'"), R.id.english_icon, "field 'englishIcon'", ImageView.class);
        target.proceed = Utils.castView(Utils.findRequiredView(source, R.id.proceed, "field 'proceed'"), R.id.proceed, "field 'proceed'", MaterialButton.class);
    }

    /**
     * Does nothing, so every field keeps its view after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
