/*
 * Nothing here fixes the order of start and stop.
 */
package com.ralravel.zalo.zalosdk.service;

/**
 * A service of the SDK that can be started and stopped.
 */
public interface IZaloSDKService {
    void start();

    void stop();
}
