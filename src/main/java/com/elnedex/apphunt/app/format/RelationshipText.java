/*
 * Maps an app relationship to the one-letter badge text for founders and makers. Any other
 * relationship, or null, gives null.
 */
package com.elnedex.apphunt.app.format;

import android.content.Context;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.common.AdminEnums.ApplicationRelationship;

public class RelationshipText {

    public static CharSequence getRelationshipLetter(final Context context, final ApplicationRelationship relationship) {
        String text = null;
        if (relationship != null) {
            switch (relationship) {
                case FOUNDER:
                    text = context.getString(R.string.relationship_founder_letter);
                    break;
                case MAKER:
                    text = context.getString(R.string.relationship_maker_letter);
                    break;
            }
        }
        return text;
    }

}
