// Stand-in for Google Play services: com.google.android.gms.plus.model.people.PersonBuffer (the
// profiles of a People.load). The stand-in has no profile data, so its buffers are empty; get()
// returns null (the real buffer throws past its end).
package com.google.android.gms.plus.model.people;

public final class PersonBuffer {

    public int getCount() {
        return 0;
    }

    public Person get(int position) {
        return null;
    }

    public void release() {
    }
}
