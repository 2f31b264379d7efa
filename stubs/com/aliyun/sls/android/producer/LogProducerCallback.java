/* Stand-in for Aliyun SLS producer's LogProducerCallback (not served by any registry); resultCode = LogProducerResult ordinal. */
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
