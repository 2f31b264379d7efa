/*
 * A ProgressDialog built with a given theme resource id.
 */
package com.velvefen.manager.views

import android.app.ProgressDialog
import android.content.Context

class LoadingDialog(context: Context, theme: Int) : ProgressDialog(context, theme)
