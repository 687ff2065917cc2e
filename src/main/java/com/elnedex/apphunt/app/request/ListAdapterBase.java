package com.elnedex.apphunt.app.request;

import android.os.AsyncTask;

import com.elnedex.apphunt.app.ui2.Labeled;

/**
 * A reusable background request owned by a label (the screen that asked for it). execute runs
 * doInBackground off the main thread and hands the result, or the exception it threw, to the
 * callback on the main thread together with the current label. While RequestManager has detached
 * the label (cancelAll) the outcome is kept in the WAITING state; resumeAll attaches the new label
 * and delivers it then.
 */
public abstract class ListAdapterBase<L extends Labeled, Param, Result> {

    public enum RequestState {
        IDLE, RUNNING, WAITING, FINISHED
    }

    protected RequestState state = RequestState.IDLE;

    private L labeled;
    private Param params;
    private ResultCallback<L, Param, Result> callback;
    private Result result;
    private Exception exception;
    /**
     * The run in flight; a run whose result arrives after it was replaced or cancelled is dropped.
     */
    private AsyncTask<Void, Void, Void> run;

    public ListAdapterBase(L labeled) {
        this.labeled = labeled;
    }

    public L getLabeled() {
        return labeled;
    }

    public void setLabeled(L labeled) {
        this.labeled = labeled;
    }

    public RequestState getState() {
        return state;
    }

    public boolean isRunning() {
        return state == RequestState.RUNNING;
    }

    /**
     * False while a run is in flight, so a second tap does not start a second request.
     */
    public boolean canExecute() {
        return !isRunning();
    }

    /**
     * Starts a run with these params; a run still in flight is replaced and its result dropped.
     */
    public ListAdapterBase<L, Param, Result> execute(final Param params, final ResultCallback<L, Param, Result> callback) {
        cancel();
        this.params = params;
        this.callback = callback;
        result = null;
        exception = null;
        state = RequestState.RUNNING;
        if (labeled != null) {
            RequestManager.getInstance().addRequest(this);
        }
        run = new AsyncTask<Void, Void, Void>() {
            private Result runResult;
            private Exception runException;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    runResult = ListAdapterBase.this.doInBackground(params);
                } catch (Exception e) {
                    runException = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (run == this) {
                    result = runResult;
                    exception = runException;
                    run = null;
                    state = RequestState.WAITING;
                    if (labeled != null) {
                        deliverResult(labeled);
                    }
                }
            }
        };
        run.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    /**
     * Hands the outcome of the finished run to the callback with the given label.
     */
    public void deliverResult(L labeled) {
        state = RequestState.FINISHED;
        RequestManager.getInstance().removeRequest(this);
        if (callback != null) {
            if (exception == null) {
                callback.onSuccess(labeled, params, result);
            } else {
                callback.onError(labeled, params, exception);
            }
        }
    }

    /**
     * Drops the run in flight, or a result still waiting; the callback is not called.
     */
    public void cancel() {
        if (run != null) {
            run.cancel(false);
            run = null;
        }
        if (state == RequestState.RUNNING || state == RequestState.WAITING) {
            state = RequestState.IDLE;
            if (labeled != null) {
                RequestManager.getInstance().removeRequest(this);
            }
        }
    }

    /**
     * The work itself, run off the main thread.
     */
    protected abstract Result doInBackground(Param params) throws Exception;
}
