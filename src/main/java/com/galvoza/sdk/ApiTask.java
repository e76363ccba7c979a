/*
 * Base for asynchronous SDK jobs. start runs onPrepare on the calling thread, then queues a
 * TaskRunnable on the network executor, which calls execute and posts the result to the callback
 * through the client's handler. Subclasses supply taskName and execute. The accessors forward to
 * the shared SdkClient, the SdkEnvironment singleton and the TaskExecutors pools, so all tasks of
 * one client share those objects.
 */
package com.galvoza.sdk;

public abstract class ApiTask {
    protected final SdkClient client;
    protected final ResultCallback callback;
    public ApiTask(SdkClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }
    protected String getPlatformId() {
        return SdkEnvironment.getInstance().getPlatformId();
    }
    protected RequestClient getRequestClient() {
        return client.getRequestClient();
    }
    protected Counter getCounter() {
        return client.getCounter();
    }
    protected Settings getSettings() {
        return client.getSettings();
    }
    protected Reporter getReporter() {
        return client.getReporter();
    }
    protected NetworkClient getNetworkClient() {
        return client.getNetworkClient();
    }
    protected SdkLogger getLogger() {
        return client.getLogger();
    }
    protected Storage getStorage() {
        return client.getStorage();
    }
    protected java.util.concurrent.ThreadPoolExecutor getIoExecutor() {
        return TaskExecutors.io();
    }
    protected java.util.concurrent.ThreadPoolExecutor getNetworkExecutor() {
        return TaskExecutors.network();
    }
    /**
     * Hook that runs synchronously on the caller's thread before the task is queued; it does
     * nothing by default.
     */
    protected void onPrepare() {
    }
    public void start() {
        onPrepare();
        getNetworkExecutor().execute(new TaskRunnable(this));
    }
    protected abstract String taskName();
    protected abstract TaskResult execute();
}
