package co.lorbemex.android;

/**
 * Communication the SDK is running, read from its services.
 */
public enum UjetStatus {
    None,
    InChat,
    InVoiceCall,
    InPstnCall
}
