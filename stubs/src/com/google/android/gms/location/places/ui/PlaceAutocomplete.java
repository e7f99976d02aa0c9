/*
 * Stand-in for Google Places' autocomplete picker, which needs Google Play services and Google's
 * servers. build gives the picker's Intent; whoever answers it (Android, or a run here) returns
 * RESULT_OK with a result intent whose extras "place_id" and "place_name" name the place picked,
 * and getPlace reads that place back.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_PLACE_ID = "place_id";
    public static final String EXTRA_PLACE_NAME = "place_name";

    public static Place getPlace(Context context, Intent data) {
        final String id = data.getStringExtra(EXTRA_PLACE_ID);
        final String name = data.getStringExtra(EXTRA_PLACE_NAME);
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public Intent build(Activity activity) {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            intent.putExtra("mode", mode);
            if (filter != null) {
                intent.putExtra("type_filter", filter.getTypeFilter());
            }
            return intent;
        }
    }
}
