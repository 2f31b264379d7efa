/*
 * Stand-in for Aliyun SLS producer's LogProducerResult (not served by any registry): OK = written
 * to the persistent file; INVALID = no log; SEND_NETWORK_ERROR = persistence off, nowhere to
 * deliver; PERSISTENT_ERROR = the file write failed.
 */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK, LOG_PRODUCER_INVALID, LOG_PRODUCER_SEND_NETWORK_ERROR, LOG_PRODUCER_PERSISTENT_ERROR
}
