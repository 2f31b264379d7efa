/*
 * An empty DialogFragment subclass that adds no layout or behaviour.
 */
package com.velvefen.manager.dialog

import androidx.fragment.app.DialogFragment

class NetErrorDialog : DialogFragment() {
}
