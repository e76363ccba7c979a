package com.example.obs.player.ui.activity.login

import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.utils.Region

/** The phone-region picker; [phoneRegion] is the region it offers first. */
class PhoneRegionActivity : AppCompatActivity() {
    companion object {
        var phoneRegion = Region()
            private set

        fun setPhoneRegion(region: Region) {
            phoneRegion = region
        }
    }
}
