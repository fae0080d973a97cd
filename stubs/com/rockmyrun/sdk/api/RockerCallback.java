// Stand-in for the RockMyRun SDK's (proprietary, not served) result callback.
package com.rockmyrun.sdk.api;

public interface RockerCallback<T> {
    void onSuccess(T result);

    void onError(Throwable error);
}
