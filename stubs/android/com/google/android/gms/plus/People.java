// Stand-in for Google Play services: com.google.android.gms.plus.People (Google+ profiles). The
// stand-in has no profile data: every load succeeds with an empty PersonBuffer.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.model.people.PersonBuffer;

public interface People {

    PendingResult<LoadPeopleResult> load(GoogleApiClient googleApiClient, String... personIds);

    interface LoadPeopleResult extends Result {
        PersonBuffer getPersonBuffer();
    }
}
