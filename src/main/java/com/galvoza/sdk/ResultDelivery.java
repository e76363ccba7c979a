/*
 * Runnable, posted to the client's handler, that passes one task's result to that task's callback
 * on the handler's thread.
 */
package com.galvoza.sdk;

class ResultDelivery implements Runnable {
	final TaskRunnable task;
	final TaskResult result;
	ResultDelivery(TaskRunnable taskRunnable, TaskResult result) {
		this.task = taskRunnable;
		this.result = result;
	}
	@Override
    public void run() {
        task.task.callback.onResult(result);
    }
}
