/*
 * Base for presenters that hold a nullable view, cleared by onDestroy.
 */
package com.c25k.reboot.home

abstract class BasePresenter<V>(protected var view: V?) {

    open fun onDestroy() {
        view = null
    }

}
