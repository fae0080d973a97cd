package com.c25k.reboot.utils.generalfallback;

/**
 * A callback that hands back one result.
 */
public interface IGeneralFallback<T> {
    void response(T result);
}
