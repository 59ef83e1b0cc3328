package com.ixravel.favorites

import android.view.View
import com.ixravel.main.NavigationActivity

/** The favourites screen's name for the top bar's button of a screen on its own (NavigationActivity). */
fun NavigationActivity.setRightButtonClickListener(listener: View.OnClickListener) = setMenuClickListener(listener)
