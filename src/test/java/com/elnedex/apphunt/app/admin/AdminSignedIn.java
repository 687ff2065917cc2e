package com.elnedex.apphunt.app.admin;

import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Before;

/** Each test starts on a fresh server replacement with Alice, an admin, signed in. */
public abstract class AdminSignedIn {
    protected Store store;

    @Before
    public void signIn() throws Exception {
        store = TestBackend.restart().store();
        Admin.signIn("alice@example.com");
    }

    @After
    public void settle() throws Exception {
        Admin.settle();
    }
}
