/*
 * Bundles a page, its view and a scroll-control flag.
 */
package com.c25k.reboot.fitnessplans.entities

import com.c25k.reboot.fitnessplans.BasePageView
import com.c25k.reboot.fitnessplans.Page

data class PageItemView(val page: Page, val view: BasePageView, val scrollControl: Boolean)
