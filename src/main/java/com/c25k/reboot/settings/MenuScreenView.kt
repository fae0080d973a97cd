/*
 * Callback that lets the menu presenter remove the buy-product item.
 */
package com.c25k.reboot.settings

interface MenuScreenView {

    fun removeBuyProductItem()

}
