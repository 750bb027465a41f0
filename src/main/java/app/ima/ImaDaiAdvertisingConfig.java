/*
 * An advertising config whose type number is 2; ImaConfigAdapter gives such configs the "imaDai"
 * client.
 */
package app.ima;

import ads.AdDataBase;

/**
 * Advertising served in the stream by IMA DAI (the IMA_DAI dependency).
 */
public class ImaDaiAdvertisingConfig extends AdDataBase {
    @Override
    public int getType() {
        return 2;
    }
}
