// Stand-in for the reCAPTCHA / Turnstile widget (a verification service that can't be had): a check box that,
// ticked, gives a token for its site key; no challenge and no service behind it.
package recaptcha

import android.content.Context
import android.widget.CheckBox
import java.util.UUID

class RecaptchaCheckBox(context: Context, siteKey: String, onToken: (String) -> Unit) : CheckBox(context) {
    init {
        text = "I'm not a robot"
        setOnCheckedChangeListener { _, checked -> if (checked) onToken("$siteKey:${UUID.randomUUID()}") }
    }
}
