// Stand-in for Google Play services: com.google.android.gms.plus.model.people.Person (a Google+
// profile). Only the fields the app reads.
package com.google.android.gms.plus.model.people;

public interface Person {

    String getBirthday();

    int getGender();

    String getTagline();

    /** A copy that stays valid after its buffer is released. */
    Person freeze();

    final class Gender {
        public static final int MALE = 0;
        public static final int FEMALE = 1;
        public static final int OTHER = 2;

        private Gender() {
        }
    }
}
