/*
 * Tests the account authenticator service through the binder interface the account framework
 * calls, with a response stub that writes each callback down as a string. The authenticator comes
 * from bind, which grants the account manager permission before binding, and the recorded answers
 * are compared once the calls return. A third test waits for the AsyncTask pool to drain after the
 * application starts and checks that no account of the app's type exists when nobody has signed
 * in.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.service.AuthenticatorService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account authenticator as the account framework binds it, and the sync account at app start. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorTest {
    /**
     * The target of the per-account requests; its name and type are only passed through to the
     * calls.
     */
    private final Account account = new Account("7@apphunt", "com.elnedex.apphunt");

    @Test
    public void addingAnAccountGetsNoBundleAndConfirmingItGetsNoAnswer() throws Exception {
        List<String> answers = new ArrayList<>();
        IAccountAuthenticator authenticator = bind();
        // The two calls together give a single answer: the binder stub turns the null bundle from
        // addAccount into ERROR_CODE_INVALID_RESPONSE, and confirmCredentials records nothing.
        authenticator.addAccount(response(answers), "com.elnedex.apphunt", null, null, new Bundle());
        authenticator.confirmCredentials(response(answers), account, new Bundle());
        assertEquals(Collections.singletonList("error " + AccountManager.ERROR_CODE_INVALID_RESPONSE
                + " null bundle returned"), answers);
    }

    @Test
    public void everyOtherRequestIsRefusedAsUnsupported() throws Exception {
        List<String> answers = new ArrayList<>();
        IAccountAuthenticator authenticator = bind();
        authenticator.getAuthToken(response(answers), account, "token", new Bundle());
        authenticator.editProperties(response(answers), "com.elnedex.apphunt");
        authenticator.hasFeatures(response(answers), account, new String[]{"feature"});
        authenticator.updateCredentials(response(answers), account, "token", new Bundle());
        // Four calls give four answers, each an unsupported-operation error; the message after the
        // code is not checked.
        assertEquals(4, answers.size());
        for (String answer : answers) {
            assertTrue(answer, answer.startsWith("error " + AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION));
        }
    }

    @Test
    public void anAppStartWithoutAUserCreatesNoSyncAccount() throws Exception {
        // AsyncTask's shared pool is a ThreadPoolExecutor; no active thread and an empty queue
        // mean the start-up work has ended before the accounts are read.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        TestBackend.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.elnedex.apphunt").length);
    }

    /** Binds the service by the action Android binds authenticators with, as the framework holds it. */
    private static IAccountAuthenticator bind() {
        // The permission is granted first because the authenticator's binder checks that its
        // caller holds it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        return IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(AuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator")));
    }

    /** A framework response that writes down each answer it gets. */
    private static IAccountAuthenticatorResponse response(List<String> answers) {
        // onError writes the code and message as error, code, message separated by spaces, the
        // form the assertions match.
        return new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { answers.add("result " + value); }
            @Override public void onRequestContinued() { answers.add("continued"); }
            @Override public void onError(int code, String message) { answers.add("error " + code + " " + message); }
        };
    }
}
