/*
 * Stand-in for Aliyun SLS producer's LogProducerConfig (not served by any registry): endpoint,
 * project, logstore required (else LogProducerException); topic, tags, persistent (1 = on) and the
 * file path are used by LogProducerClient; the int settings have no effect here.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {
    final Map<String, String> tags = new LinkedHashMap<>();
    String topic;
    int persistent;
    String persistentFilePath;

    /**
     * The context, access key id, secret and security token are ignored in this stub, unlike the
     * SDK, which uses the credentials to sign uploads.
     */
    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret, String securityToken)
            throws LogProducerException {
        if (isEmpty(endpoint) || isEmpty(project) || isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    public void setTopic(String topic) { this.topic = topic; }
    public void addTag(String key, String value) { tags.put(key, value); }
    public void setPersistent(int persistent) { this.persistent = persistent; }
    public void setPersistentFilePath(String path) { this.persistentFilePath = path; }
    /**
     * In the SDK these settings tune batching, sending, compression and the limits of the
     * persistent files.
     */
    public void setPacketLogBytes(int v) {}
    public void setPacketLogCount(int v) {}
    public void setPacketTimeout(int v) {}
    public void setMaxBufferLimit(int v) {}
    public void setSendThreadCount(int v) {}
    public void setConnectTimeoutSec(int v) {}
    public void setSendTimeoutSec(int v) {}
    public void setDestroyFlusherWaitSec(int v) {}
    public void setDestroySenderWaitSec(int v) {}
    public void setCompressType(int v) {}
    public void setNtpTimeOffset(int v) {}
    public void setMaxLogDelayTime(int v) {}
    public void setDropDelayLog(int v) {}
    public void setDropUnauthorizedLog(int v) {}
    public void setPersistentForceFlush(int v) {}
    public void setPersistentMaxFileCount(int v) {}
    public void setPersistentMaxFileSize(int v) {}
    public void setPersistentMaxLogCount(int v) {}
}
