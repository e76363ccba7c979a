package com.example.obs.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An input that takes typed text only: pasting into it does nothing. */
class NoPasteEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    override fun onTextContextMenuItem(id: Int) =
        id != android.R.id.paste && id != android.R.id.pasteAsPlainText && super.onTextContextMenuItem(id)
}
