/*
 * Stand-in for Aliyun SLS producer's LogProducerClient (not served by any registry). addLog
 * appends the log as one UTF-8 line of JSON (contents with nulls kept, __time__ in seconds,
 * __topic__, __tag__:<key>) to the config's persistent file, returns the result and reports it
 * through the callback (reqId a fresh UUID; logBytes = compressedBytes = the line's size, it is
 * not compressed). Persistence on without a file path: LogProducerException.
 */
package com.aliyun.sls.android.producer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) throw new LogProducerException("no config");
        if (config.persistent != 0 && (config.persistentFilePath == null || config.persistentFilePath.isEmpty())) {
            throw new LogProducerException("persistence is on but no persistent file path is set");
        }
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        if (log == null) return report(LogProducerResult.LOG_PRODUCER_INVALID, "no log", 0);
        Map<String, Object> line = new LinkedHashMap<>(log.getContent());
        line.put("__time__", System.currentTimeMillis() / 1000);
        if (config.topic != null) line.put("__topic__", config.topic);
        for (Map.Entry<String, String> tag : config.tags.entrySet()) line.put("__tag__:" + tag.getKey(), tag.getValue());
        byte[] bytes = (JSON.toJSONString(line, SerializerFeature.WriteMapNullValue) + "\n").getBytes(StandardCharsets.UTF_8);
        if (config.persistent == 0) {
            return report(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "persistence is off and there is no network sender", bytes.length);
        }
        synchronized (LogProducerClient.class) {
            File file = new File(config.persistentFilePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(bytes);
            } catch (IOException e) {
                return report(LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR, e.toString(), bytes.length);
            }
        }
        return report(LogProducerResult.LOG_PRODUCER_OK, null, bytes.length);
    }

    private LogProducerResult report(LogProducerResult result, String error, int bytes) {
        if (callback != null) callback.onCall(result.ordinal(), UUID.randomUUID().toString(), error, bytes, bytes);
        return result;
    }
}
