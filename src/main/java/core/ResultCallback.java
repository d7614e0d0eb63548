/*
 * Kind 6 passes a source's value to onResult.
 */
package core;

/**
 * Receives a result or the error that prevented it.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
