package com.galvoza.sdk;

class TaskRunnable implements Runnable {
	final ApiTask task;
	TaskRunnable(ApiTask task) {
		this.task = task;
	}
	@Override
    public void run() {
        System.currentTimeMillis();
        TaskResult result = task.execute2();
        if (task.callback != null) {
			ResultDelivery r = new ResultDelivery(this, result);
            task.client.getHandler().post(r);
        }
        System.currentTimeMillis();
    }
}
