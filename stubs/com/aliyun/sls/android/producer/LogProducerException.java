/* Stand-in for Aliyun SLS producer's LogProducerException (not served by any registry). */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
