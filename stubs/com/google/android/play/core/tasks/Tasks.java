// Stand-in for Play Core (com.google.android.play:core 1.x) tasks API: Tasks, with the finished-task factories that
// the stand-in's managers use (named as in Play services' Tasks).
package com.google.android.play.core.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        Task<ResultT> task = new Task<>();
        task.result = result;
        return task;
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        Task<ResultT> task = new Task<>();
        task.exception = exception;
        return task;
    }
}
