package com.zyt.mediation;

/**
 * The mediation SDK's start.
 */
public class InitSDK {

    /**
     * The app's key with the mediation SDK, set at start; the maker's DSP is started with it.
     */
    public static String key;

    /**
     * Told when the Pangle network registration at start has ended.
     */
    public interface TTRegisterInitListener {
        void initSuccess();

        void initFail();
    }
}
