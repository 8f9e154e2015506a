// Stand-in for Play Core (com.google.android.play:core 1.x) tasks API: Task. Listeners run on their executor (the
// main thread by default) once the task has a result or an exception, also when added afterwards.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<ResultT> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<ResultT> addOnSuccessListener(final Executor executor, final OnSuccessListener<? super ResultT> listener) {
        whenComplete(() -> {
            if (exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<ResultT> addOnFailureListener(final Executor executor, final OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
        return this;
    }

    synchronized void setResult(ResultT result) {
        this.result = result;
        finish();
    }

    synchronized void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private synchronized void whenComplete(Runnable dispatch) {
        if (complete) {
            dispatch.run();
        } else {
            pending.add(dispatch);
        }
    }

    private void finish() {
        complete = true;
        for (Runnable dispatch : pending) {
            dispatch.run();
        }
        pending.clear();
    }
}
