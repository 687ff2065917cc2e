// Stand-in for Google Play services: com.google.android.gms.plus.Plus (the Google+ API). The
// people API answers in process with no profiles (see People).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.PersonBuffer;

public final class Plus {

    private Plus() {
    }

    public static final Api<PlusOptions> API = new Api<>("Plus.API");

    public static final People PeopleApi = new People() {
        @Override
        public PendingResult<People.LoadPeopleResult> load(GoogleApiClient client, String... personIds) {
            // The client and personIds are ignored, so any ids and any client state get the same
            // successful empty result.
            final Status status = new Status(CommonStatusCodes.SUCCESS);
            final PersonBuffer buffer = new PersonBuffer();
            return PendingResults.<People.LoadPeopleResult>completedPendingResult(new People.LoadPeopleResult() {
                @Override
                public PersonBuffer getPersonBuffer() {
                    return buffer;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    };

    public static final class PlusOptions implements Api.ApiOptions.Optional {

        private final String serverClientId;

        private PlusOptions(Builder builder) {
            this.serverClientId = builder.serverClientId;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            private String serverClientId;

            public Builder setServerClientId(String clientId) {
                this.serverClientId = clientId;
                return this;
            }

            public PlusOptions build() {
                return new PlusOptions(this);
            }
        }
    }
}
