package com.c25k.reboot.fitnessplans

/**
 * The showcase pages in scroll order; value is the sort key.
 */
enum class Page(val value: Int) {
    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6)
}
