package com.zyt.mediation;

/**
 * The mediation SDK's start.
 */
public class InitSDK {

    /**
     * Told when the Pangle network registration at start has ended.
     */
    public interface TTRegisterInitListener {
        void initSuccess();

        void initFail();
    }
}
