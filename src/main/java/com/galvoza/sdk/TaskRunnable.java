/*
 * Runs an ApiTask's execute on the executor thread. When the task has a callback, it posts a
 * ResultDelivery to the client's handler; otherwise the result is dropped.
 */
package com.galvoza.sdk;

class TaskRunnable implements Runnable {
	final ApiTask task;
	TaskRunnable(ApiTask task) {
		this.task = task;
	}
	@Override
    public void run() {
        TaskResult result = task.execute();
        if (task.callback != null) {
            task.client.getHandler().post(new ResultDelivery(this, result));
        }
    }
}
