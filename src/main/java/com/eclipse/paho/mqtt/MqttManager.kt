package com.eclipse.paho.mqtt

/** The app's one MQTT connection (PK and voice chat); none is opened yet, so there is nothing to release. */
class MqttManager private constructor() {
    fun shutDownAndRelease() {}

    companion object {
        private val instance = MqttManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
