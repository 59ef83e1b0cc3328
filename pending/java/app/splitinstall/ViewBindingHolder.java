/*
 * Stores five untyped slots plus an integer variant, and what the slots hold depends on how the
 * holder was created. As an InstanceProvider, get() treats all five as providers, casting each to
 * InstanceProvider whatever the variant, and builds a PackPromoter with the second and fourth
 * resolved lazily. bind() instead fills the slots with views found under a language selector
 * layout and tags the holder with variant 4. toString() formats the slots as RemoteEvent fields
 * only when the variant is 2.
 */
package app.splitinstall;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.foodbasics.hamburgini.R;

import di.InstanceProvider;
import di.LazyInstance;
import di.LazyProviders;
import firestore.SnapshotVersion;
import helpers.NoArgDefault;

import java.util.Map;
import java.util.Set;

public final class ViewBindingHolder implements InstanceProvider {

    /**
     * Selects how the slots are read: 2 means RemoteEvent formatting in toString, and 4 marks
     * holders produced by bind.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;


    public ViewBindingHolder(Object primary, Object secondary, Object tertiary,
                      Object quaternary, Object quinary, int variant) {

        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public final Object get() {
        // The slots map in order to PackPromoter's arguments: storage, event sink, state store,
        // executor and registry.
        Object extractor = ((InstanceProvider) primary).get();
        LazyInstance eventSink = LazyProviders.lazy((InstanceProvider) secondary);
        Object analytics = ((InstanceProvider) tertiary).get();
        LazyInstance executor = LazyProviders.lazy((InstanceProvider) quaternary);
        Object registry = ((InstanceProvider) quinary).get();

        return new PackPromoter((PackStorage) extractor, eventSink, (PackStateStore) analytics,
                executor, (PackRegistry) registry);
    }

    public static ViewBindingHolder bind(View view) {
        // Tracks the view being looked up so a missing one can be reported by name.
        int id = R.id.arabic;
        // Each lookup must succeed before the next one runs; the first null leaves id pointing at
        // that view, so the error message names it.
        SegmentedButton arabic = (SegmentedButton) NoArgDefault.findChildViewById(view, R.id.arabic);
        if (arabic != null) {
            id = R.id.english;
            SegmentedButton english = (SegmentedButton) NoArgDefault.findChildViewById(view, R.id.english);
            if (english != null) {
                // The bound view itself is the root and must be a ConstraintLayout, otherwise the
                // cast throws ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                id = R.id.language_segmented;
                SegmentedButtonGroup languageSegmented =
                        (SegmentedButtonGroup) NoArgDefault.findChildViewById(view, R.id.language_segmented);
                if (languageSegmented != null) {
                    // The root view fills both the first and the fourth slots.
                    return new ViewBindingHolder(root, arabic, english,
                            root, languageSegmented, 4);
                }
            }
        }

        String msg = "Missing required view with ID: ";
        msg += view.getResources().getResourceName(id);
        throw new NullPointerException(msg);
    }

    @Override
    public final java.lang.String toString() {
        // Any variant other than 2, including the 4 set by bind, falls back to Object's default
        // string.
        switch(variant) {
            default:
                return super.toString();

            case 2:
                StringBuilder stringBuilder = new StringBuilder("RemoteEvent{");

                stringBuilder.append("snapshotVersion=");
                stringBuilder.append((SnapshotVersion) primary);

                stringBuilder.append(", targetChanges=");
                stringBuilder.append((Map) secondary);

                stringBuilder.append(", targetMismatches=");
                stringBuilder.append((Set) tertiary);

                stringBuilder.append(", documentUpdates=");
                stringBuilder.append((Map) quaternary);

                stringBuilder.append(", resolvedLimboDocuments=");
                stringBuilder.append((Set) quinary);

                stringBuilder.append('}');

                return stringBuilder.toString();
        }
    }
}
